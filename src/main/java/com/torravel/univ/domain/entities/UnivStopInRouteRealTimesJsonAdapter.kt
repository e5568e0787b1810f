/*
 * Reads and writes UnivStopInRouteRealTimes using the same "r", "h" and "l" keys as
 * UnivStopInRouteRealTimes2JsonAdapter, except that "l" holds a plain list of longs stored as
 * arrivalTimeSecondsList. Values are collected into local nullables in any key order and unknown
 * names are skipped. After endObject, each key is checked to be present and non-null. Encoding
 * writes r, h and l in that order, with one String adapter serving both string fields.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivStopInRouteRealTimesJsonAdapter(moshi: Moshi) : JsonAdapter<UnivStopInRouteRealTimes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("r", "h", "l")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "routeAgencyAndIdString")

    /**
     * Long::class.javaObjectType supplies the boxed Long needed as a type argument, so input such
     * as [60,120] decodes to a two-element list.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Long::class.javaObjectType), emptySet(), "arrivalTimeSecondsList")

    /**
     * 46 equals the appended length: 21 for the prefix, 24 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UnivStopInRouteRealTimes").append(')')
    }

    override fun fromJson(reader: JsonReader): UnivStopInRouteRealTimes = reader.run {
        var routeAgencyAndIdString: String? = null
        var head: String? = null
        var arrivalTimeSecondsList: List<Long>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> routeAgencyAndIdString = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("routeAgencyAndIdString", "r",
                        reader)
                1 -> head = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("head",
                    "h", reader)
                2 -> arrivalTimeSecondsList = listOfLongAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("arrivalTimeSecondsList", "l", reader)
            }
        }
        endObject()
        // Reaching here with input such as {"r":"a","h":"b"} throws a missing-property error for
        // arrivalTimeSecondsList that names the key "l".
        UnivStopInRouteRealTimes(
            routeAgencyAndIdString = routeAgencyAndIdString ?: throw Util.missingProperty(
                "routeAgencyAndIdString", "r", reader),
            head = head ?: throw Util.missingProperty("head", "h", reader),
            arrivalTimeSecondsList = arrivalTimeSecondsList ?: throw Util.missingProperty(
                "arrivalTimeSecondsList", "l", reader)
        )
    }

    override fun toJson(writer: JsonWriter, instance: UnivStopInRouteRealTimes?) {
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("r")
        stringAdapter.toJson(writer, instance.routeAgencyAndIdString)
        writer.name("h")
        stringAdapter.toJson(writer, instance.head)
        writer.name("l")
        listOfLongAdapter.toJson(writer, instance.arrivalTimeSecondsList)
        writer.endObject()
    }
}
