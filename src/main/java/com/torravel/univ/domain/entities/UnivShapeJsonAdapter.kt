/*
 * Reads and writes UnivShape as a JSON object with two string fields under the keys i and es.
 * fromJson stores each value in a nullable local while scanning keys in any order, then builds the
 * shape once the object ends. toJson writes both keys in a fixed order. One String adapter taken
 * from the Moshi instance handles both fields.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class UnivShapeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnivShape>() {
    /**
     * Index 0 is "i" and index 1 is "es", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "i", "es"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "agencyAndIdString"
    )

    override fun fromJson(reader: JsonReader): UnivShape {
        reader.beginObject()

        var agencyAndIdString: String? = null
        var encodedShapePoints: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either known key throws unexpectedNull at once.
                0 -> agencyAndIdString = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "agencyAndIdString", "i", reader
                    )

                1 -> encodedShapePoints = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "encodedShapePoints", "es", reader
                    )

                -1 -> {
                    // Unknown keys and their values are skipped; a repeated known key overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key never seen throws missingProperty, and "i" is checked before "es".
        return UnivShape(
            agencyAndIdString = agencyAndIdString
                ?: throw Util.missingProperty(
                    "agencyAndIdString", "i", reader
                ),
            encodedShapePoints = encodedShapePoints
                ?: throw Util.missingProperty("encodedShapePoints", "es", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UnivShape?
    ) {
        // A null value is rejected instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("i")
        stringAdapter.toJson(writer, value.agencyAndIdString)

        writer.name("es")
        stringAdapter.toJson(writer, value.encodedShapePoints)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapter's target type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(UnivShape)"
}
