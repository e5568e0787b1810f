/*
 * Converts UnivStopInRouteRealTimes2 to and from a JSON object with three required keys: "r" for
 * the route identifier, "h" for the head string and "l" for a list of UnivRealTimeArrivalData.
 * Decoding gathers values into local nullables in any key order, skips unrecognised names, and
 * checks that every key is present only after endObject. Encoding writes r, h and l in that order,
 * and one String adapter serves both string fields.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivStopInRouteRealTimes2JsonAdapter(moshi: Moshi) :
    JsonAdapter<UnivStopInRouteRealTimes2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("r", "h", "l")

    /**
     * Shared by the "r" and "h" fields in both fromJson and toJson, even though it is named after
     * the first.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "routeAgencyAndIdString")

    /**
     * Each list element is decoded through the adapter Moshi supplies for UnivRealTimeArrivalData;
     * with UnivRealTimeArrivalDataJsonAdapter in use, an element looks like {"s":120}.
     */
    private val listOfUnivRealTimeArrivalDataAdapter: JsonAdapter<List<UnivRealTimeArrivalData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        UnivRealTimeArrivalData::class.java), emptySet(), "realTimeArrivalDataList")

    /**
     * 47 is the exact length of the result: the 21-character prefix, the 25-character name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UnivStopInRouteRealTimes2").append(')')
    }

    override fun fromJson(reader: JsonReader): UnivStopInRouteRealTimes2 = reader.run {
        var routeAgencyAndIdString: String? = null
        var head: String? = null
        var realTimeArrivalDataList: List<UnivRealTimeArrivalData>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> {
                    routeAgencyAndIdString = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("routeAgencyAndIdString", "r", reader)
                }
                1 -> {
                    head = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("head", "h",
                        reader)
                }
                2 -> {
                    // An empty JSON array is accepted and yields an empty list; only a JSON null
                    // or an absent key is an error.
                    realTimeArrivalDataList = listOfUnivRealTimeArrivalDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("realTimeArrivalDataList", "l", reader)
                }
            }
        }
        endObject()
        UnivStopInRouteRealTimes2(
            routeAgencyAndIdString = routeAgencyAndIdString ?: throw Util.missingProperty(
                "routeAgencyAndIdString", "r", reader),
            head = head ?: throw Util.missingProperty("head", "h", reader),
            realTimeArrivalDataList = realTimeArrivalDataList ?: throw Util.missingProperty(
                "realTimeArrivalDataList", "l", reader)
        )
    }

    override fun toJson(writer: JsonWriter, instance: UnivStopInRouteRealTimes2?) {
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("r")
        stringAdapter.toJson(writer, instance.routeAgencyAndIdString)
        writer.name("h")
        stringAdapter.toJson(writer, instance.head)
        writer.name("l")
        listOfUnivRealTimeArrivalDataAdapter.toJson(writer, instance.realTimeArrivalDataList)
        writer.endObject()
    }
}
