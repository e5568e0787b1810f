/*
 * Converts UnivStopTimeUpdate to and from a JSON object with the keys "id" and "s". It reads the
 * keys in any order and skips unknown ones. It throws when either key is missing or null, and
 * otherwise builds the object from the last value seen for each key. Writing always emits "id" and
 * then "s". A null value is rejected rather than written as JSON null.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnivStopTimeUpdateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnivStopTimeUpdate>() {
    /**
     * The indices 0 and 1 from selectName select the "id" and "s" branches below, so this order
     * must match the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "s")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "stopAgencyAndIdString")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "seconds")

    override fun toString(): String = "GeneratedJsonAdapter(UnivStopTimeUpdate)"

    override fun fromJson(reader: JsonReader): UnivStopTimeUpdate {
        var stopAgencyAndIdString: String? = null
        var seconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stopAgencyAndIdString =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stopAgencyAndIdString", "id", reader)
                // A Long adapter keeps values beyond the Int range. For example, "s": 3000000000
                // reads back intact.
                1 -> seconds =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("seconds", "s", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-key checks come after endObject, so a key counts as present wherever it
        // appears in the object.
        reader.endObject()
        return UnivStopTimeUpdate(
            stopAgencyAndIdString =
                stopAgencyAndIdString ?: throw Util.missingProperty(
                    "stopAgencyAndIdString",
                    "id",
                    reader,
                ),
            seconds = seconds ?: throw Util.missingProperty("seconds", "s", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UnivStopTimeUpdate?,
    ) {
        // Callers that need null output must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.stopAgencyAndIdString)
        writer.name("s")
        longAdapter.toJson(writer, value_.seconds)
        writer.endObject()
    }
}
