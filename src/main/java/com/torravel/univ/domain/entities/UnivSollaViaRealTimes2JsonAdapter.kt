/*
 * Maps UnivSollaViaRealTimes2 to a JSON object with the short keys "si" for the stop identifier
 * string and "rtl" for a list of UnivStopInRouteRealTimes2; both keys are required and must be
 * non-null. fromJson fills local nullables while scanning, ignores unknown keys, and only after
 * endObject either builds the entity or throws for a missing key. toJson mirrors this and writes
 * "si" before "rtl".
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivSollaViaRealTimes2JsonAdapter(moshi: Moshi) : JsonAdapter<UnivSollaViaRealTimes2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("si", "rtl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "stopAgencyAndIdString")

    /**
     * The list adapter passes each element to the adapter Moshi provides for
     * UnivStopInRouteRealTimes2, so element-level errors come from that adapter.
     */
    private val listOfUnivStopInRouteRealTimes2Adapter: JsonAdapter<List<UnivStopInRouteRealTimes2>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        UnivStopInRouteRealTimes2::class.java), emptySet(), "stopInRouteRealTimesList")

    /**
     * 46 matches the length of the appended text: 21 for the prefix, 24 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UnivStopRoutesRealTimes2").append(')')
    }

    override fun fromJson(reader: JsonReader): UnivSollaViaRealTimes2 = reader.run {
        var stopAgencyAndIdString: String? = null
        var stopInRouteRealTimesList: List<UnivStopInRouteRealTimes2>? = null
        beginObject()
        while (hasNext()) {
            // selectName yields 0 for "si", 1 for "rtl" and -1 otherwise; an unknown entry such as
            // "x":[1,2] is dropped whole by skipName followed by skipValue.
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> {
                    stopAgencyAndIdString = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("stopAgencyAndIdString", "si", reader)
                }
                1 -> {
                    stopInRouteRealTimesList = listOfUnivStopInRouteRealTimes2Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stopInRouteRealTimesList", "rtl", reader)
                }
            }
        }
        endObject()
        UnivSollaViaRealTimes2(
            stopAgencyAndIdString = stopAgencyAndIdString ?: throw Util.missingProperty(
                "stopAgencyAndIdString", "si", reader),
            stopInRouteRealTimesList = stopInRouteRealTimesList ?: throw Util.missingProperty(
                "stopInRouteRealTimesList", "rtl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, instance: UnivSollaViaRealTimes2?) {
        // Null cannot be written directly, so callers that need to write null must go through
        // nullSafe().
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("si")
        stringAdapter.toJson(writer, instance.stopAgencyAndIdString)
        writer.name("rtl")
        listOfUnivStopInRouteRealTimes2Adapter.toJson(writer, instance.stopInRouteRealTimesList)
        writer.endObject()
    }
}
