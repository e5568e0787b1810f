/*
 * Converts UnivFavorite to and from a compact JSON object keyed "i", "t" and "n", handing each
 * field to an adapter taken from the Moshi instance given at construction. fromJson streams the
 * object's names, matches them against a prebuilt options table and collects values in local
 * nullable variables, building the data class only after the object closes. toJson writes the
 * three keys in a fixed order.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnivFavoriteJsonAdapter(
moshi: Moshi
) : JsonAdapter<UnivFavorite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("i", "t", "n")
    private val composedIdAdapter: JsonAdapter<UnivAgencyAndId> = moshi.adapter<UnivAgencyAndId>(UnivAgencyAndId::class.java, emptySet(), "composedId")
    private val typeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "type")
    private val customNameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "customName")
    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("UnivFavorite").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UnivFavorite {
        var composedId: UnivAgencyAndId? = null
        var type: Int? = null
        var customName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns an index into options, so branches 0, 1 and 2 must keep the same
            // order as "i", "t" and "n"; -1 means the name matched none of them.
            when (reader.selectName(options)) {
                0 -> {
                    composedId = composedIdAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, while a field that
                    // never appears is caught after the loop by missingProperty.
                    if (composedId == null) {
                        throw Util.unexpectedNull("composedId", "i", reader)
                    }
                }

                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "t", reader)
                    }
                }

                // customName may be null or absent; a repeated key overwrites the earlier value,
                // as with the other fields.
                2 -> customName = customNameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnivFavorite(
            composedId = composedId ?: throw Util.missingProperty("composedId", "i", reader),
            type = type ?: throw Util.missingProperty("type", "t", reader),
            customName = customName
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnivFavorite?) {
        // A null favorite is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("i")
        composedIdAdapter.toJson(writer, value_.composedId)
        writer.name("t")
        typeAdapter.toJson(writer, value_.type)
        writer.name("n")
        customNameAdapter.toJson(writer, value_.customName)
        writer.endObject()
    }
}
