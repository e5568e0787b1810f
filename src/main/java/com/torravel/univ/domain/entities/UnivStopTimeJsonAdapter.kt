/*
 * Converts UnivStopTime to and from a JSON object keyed "i", "at" and "s", matching the @Json
 * names on the data class. fromJson scans the keys in any order, stores each value in a nullable
 * local, skips unknown keys, and then builds the object. It throws if a key was absent or held
 * JSON null. toJson writes all three keys in a fixed order and refuses a null value. The String
 * and Int adapters come from the Moshi instance passed to the constructor.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnivStopTimeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnivStopTime>() {
    /**
     * The position of each name here is the index that selectName returns, so "i", "at" and "s"
     * map to the when branches 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("i", "at", "s")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "stopAgencyAndIdString")

    /**
     * One Int adapter serves both "at" and "s".
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "arrivalTimeSecondsSinceMidnight")

    override fun toString(): String = "GeneratedJsonAdapter(UnivStopTime)"

    override fun fromJson(reader: JsonReader): UnivStopTime {
        var stopAgencyAndIdString: String? = null
        var arrivalTimeSecondsSinceMidnight: Int? = null
        var sequence: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> stopAgencyAndIdString =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stopAgencyAndIdString", "i", reader)
                1 -> arrivalTimeSecondsSinceMidnight =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "arrivalTimeSecondsSinceMidnight",
                            "at",
                            reader,
                        )

                2 -> sequence =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sequence", "s", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys are checked only after the whole object is consumed, so a key may appear
        // anywhere in the object, even last.
        reader.endObject()
        return UnivStopTime(
            stopAgencyAndIdString =
                stopAgencyAndIdString ?: throw Util.missingProperty(
                    "stopAgencyAndIdString",
                    "i",
                    reader,
                ),
            arrivalTimeSecondsSinceMidnight =
                arrivalTimeSecondsSinceMidnight
                    ?: throw Util.missingProperty(
                        "arrivalTimeSecondsSinceMidnight",
                        "at",
                        reader,
                    ),
            sequence = sequence ?: throw Util.missingProperty("sequence", "s", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UnivStopTime?,
    ) {
        // A null here cannot become a JSON null, because the object form needs all three fields.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("i")
        stringAdapter.toJson(writer, value_.stopAgencyAndIdString)
        writer.name("at")
        intAdapter.toJson(writer, value_.arrivalTimeSecondsSinceMidnight)
        writer.name("s")
        intAdapter.toJson(writer, value_.sequence)
        writer.endObject()
    }
}
