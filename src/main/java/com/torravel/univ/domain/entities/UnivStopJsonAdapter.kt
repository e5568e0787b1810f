/*
 * Converts UnivStop to and from a JSON object whose five string fields use single-letter keys.
 * fromJson matches each incoming name against a fixed options table, stores each value in a
 * nullable local, and builds UnivStop only after the object closes, so key order in the input does
 * not matter. Unknown keys are skipped. toJson writes the same five keys in a fixed order. Every
 * value is read and written through one String adapter taken from the Moshi instance passed to the
 * constructor.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UnivStopJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnivStop>() {
    /**
     * Key positions are the indices selectName returns: i=0 agencyAndIdString, h=1 humanId, n=2
     * name, t=3 lat, g=4 lng; reordering this list breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("i", "h", "n", "t", "g")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "agencyAndIdString")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UnivStop").append(')')
    }

    override fun fromJson(reader: JsonReader): UnivStop {
        var agencyAndIdString: String? = null
        var humanId: String? = null
        var name: String? = null
        var lat: String? = null
        var lng: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A known key holding JSON null fails at once with unexpectedNull, while a key that is
            // absent is caught only after the loop ends.
            when (reader.selectName(options)) {
                0 -> agencyAndIdString = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("agencyAndIdString", "i", reader)
                1 -> humanId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("humanId", "h", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "n", reader)
                3 -> lat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "t", reader)
                4 -> lng = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "g", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each of the five keys is required, and an absent one throws missingProperty; if a key
        // appears twice, the later value wins.
        return UnivStop(
            agencyAndIdString = agencyAndIdString ?: throw Util.missingProperty("agencyAndIdString",
                "i", reader),
            humanId = humanId ?: throw Util.missingProperty("humanId", "h", reader),
            name = name ?: throw Util.missingProperty("name", "n", reader),
            lat = lat ?: throw Util.missingProperty("lat", "t", reader),
            lng = lng ?: throw Util.missingProperty("lng", "g", reader)
        )
    }

    /**
     * A null UnivStop throws instead of being written as JSON null; callers that need nulls wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UnivStop?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("i")
        stringAdapter.toJson(writer, value.agencyAndIdString)
        writer.name("h")
        stringAdapter.toJson(writer, value.humanId)
        writer.name("n")
        stringAdapter.toJson(writer, value.name)
        writer.name("t")
        stringAdapter.toJson(writer, value.lat)
        writer.name("g")
        stringAdapter.toJson(writer, value.lng)
        writer.endObject()
    }
}
