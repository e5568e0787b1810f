/*
 * Converts a UnivLightTrip to and from a JSON object holding four string values under the short
 * keys i, s, r and h. fromJson reads keys in any order into nullable locals and builds the trip
 * only after the object is closed, while toJson writes the same keys in a fixed order. Both
 * directions reuse one String adapter obtained from the Moshi instance. Explicit JSON nulls and
 * absent keys both raise errors, but at different points.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [UnivLightTrip]. */
class UnivLightTripJsonAdapter(moshi: Moshi) : JsonAdapter<UnivLightTrip>() {
    /**
     * selectName returns each key's index in this list, so the order here must stay in step with
     * branches 0 to 3, or values would land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("i", "s", "r", "h")
    /**
     * A single String adapter is reused for all four fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "agencyAndIdString")

    override fun fromJson(reader: JsonReader): UnivLightTrip {
        // The locals start null so that absent keys can be detected after the loop; a repeated key
        // overwrites the earlier value, so the last occurrence wins.
        var agencyAndIdString: String? = null
        var serviceAgencyAndIdString: String? = null
        var routeAgencyAndIdString: String? = null
        var head: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, naming both the property and its JSON key;
                // a key that never appears fails only later, in the constructor call.
                0 -> agencyAndIdString =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("agencyAndIdString", "i", reader)
                1 -> serviceAgencyAndIdString =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "serviceAgencyAndIdString",
                            "s",
                            reader,
                        )
                2 -> routeAgencyAndIdString =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("routeAgencyAndIdString", "r", reader)
                3 -> head =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("head", "h", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well as the name so that the reader sits at the next
                    // key; a nested object or array is skipped whole.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the checks for absent keys, so every key is consumed first.
        reader.endObject()
        // For example, {"i":"a","s":"b","r":"c"} reaches here with head still null and throws
        // missingProperty for head and "h".
        return UnivLightTrip(
            agencyAndIdString
                ?: throw Util.missingProperty("agencyAndIdString", "i", reader),
            serviceAgencyAndIdString
                ?: throw Util.missingProperty("serviceAgencyAndIdString", "s", reader),
            routeAgencyAndIdString
                ?: throw Util.missingProperty("routeAgencyAndIdString", "r", reader),
            head ?: throw Util.missingProperty("head", "h", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UnivLightTrip?) {
        if (value == null) {
            // Top-level nulls are rejected.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written as i, s, r, h.
        writer.beginObject()
        writer.name("i")
        stringAdapter.toJson(writer, value.agencyAndIdString)
        writer.name("s")
        stringAdapter.toJson(writer, value.serviceAgencyAndIdString)
        writer.name("r")
        stringAdapter.toJson(writer, value.routeAgencyAndIdString)
        writer.name("h")
        stringAdapter.toJson(writer, value.head)
        writer.endObject()
    }

    /**
     * 35 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("UnivLightTrip")
        append(')')
    }
}
