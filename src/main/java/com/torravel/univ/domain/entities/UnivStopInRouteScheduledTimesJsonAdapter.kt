/*
 * Converts UnivStopInRouteScheduledTimes to and from a JSON object with keys r, t, h and l through
 * Moshi. The constructor takes one adapter each for strings, ints and lists of ints from the Moshi
 * instance, and fromJson and toJson pass each field to the matching adapter. Reading collects the
 * fields into nullable locals in any key order and checks all four only after the object closes.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class UnivStopInRouteScheduledTimesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnivStopInRouteScheduledTimes>() {

    /**
     * Positions in this table are the indices selectName returns below: 0 for r, 1 for t, 2 for h,
     * 3 for l, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("r", "t", "h", "l")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "routeAgencyAndIdString")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "type")

    private val listAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            @Suppress("USELESS_CAST")
            (Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType
            ) as Type),
            emptySet<Annotation>(),
            "arrivalTimeSecondsSinceMidnightList"
        )

    override fun fromJson(reader: JsonReader): UnivStopInRouteScheduledTimes {
        reader.beginObject()
        var routeAgencyAndIdString: String? = null
        var type: Int? = null
        var head: String? = null
        var arrivalTimeSecondsSinceMidnightList: List<Int>? = null

        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a JSON null for any known key throws at
            // once instead of waiting for the missing-property check.
            when (reader.selectName(options)) {
                0 -> routeAgencyAndIdString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routeAgencyAndIdString", "r", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "t", reader)
                2 -> head = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("head", "h", reader)
                3 -> arrivalTimeSecondsSinceMidnightList =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "arrivalTimeSecondsSinceMidnightList",
                        "l",
                        reader
                    )
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Any field still null here never appeared in the object, so missingProperty throws,
        // naming both the Kotlin name and the JSON key.
        return UnivStopInRouteScheduledTimes(
            routeAgencyAndIdString = routeAgencyAndIdString
                ?: throw Util.missingProperty("routeAgencyAndIdString", "r", reader),
            type = type ?: throw Util.missingProperty("type", "t", reader),
            head = head ?: throw Util.missingProperty("head", "h", reader),
            arrivalTimeSecondsSinceMidnightList = arrivalTimeSecondsSinceMidnightList
                ?: throw Util.missingProperty(
                    "arrivalTimeSecondsSinceMidnightList",
                    "l",
                    reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UnivStopInRouteScheduledTimes?
    ) {
        // A null value has to be handled by a nullSafe wrapper, because this adapter only writes
        // non-null objects.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("r")
        stringAdapter.toJson(writer, value.routeAgencyAndIdString)
        writer.name("t")
        intAdapter.toJson(writer, value.type)
        writer.name("h")
        stringAdapter.toJson(writer, value.head)
        writer.name("l")
        listAdapter.toJson(writer, value.arrivalTimeSecondsSinceMidnightList)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 22 covers the 21-character prefix plus the closing parenthesis, and with the
        // 29-character class name it comes to 51, the exact output length.
        val sb = 22 + "UnivStopInRouteScheduledTimes".length
        val sb2 = StringBuilder(sb)
        sb2.append("GeneratedJsonAdapter(")
        sb2.append("UnivStopInRouteScheduledTimes")
        sb2.append(')')
        return sb2.toString()
    }
}
