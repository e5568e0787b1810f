/*
 * Converts UnivModelTrip to and from a compact JSON object with short keys, using Moshi. fromJson
 * accepts keys in any order and hands each value to the adapter for its type. It then builds the
 * trip, and throws if a required field is missing or null. toJson writes all five keys in a fixed
 * order. The per-type adapters are resolved once, when the adapter is constructed.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivModelTripJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnivModelTrip>() {
    /**
     * Indexes 0–4 of these names match the branches in fromJson, so reordering the names would
     * send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ri", "d", "h", "sis",
        "shi")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "routeAgencyAndIdString")

    /**
     * A JSON null for "d" comes back as null here, which fromJson turns into an unexpectedNull
     * error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "directionId")

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "stopsAgencyAndIdStrings")

    /**
     * Only "shi" uses this nullable adapter, so it is the only field that may be JSON null or
     * absent; either case leaves the shape null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "shapeAgencyAndId")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UnivModelTrip").append(')')
    }

    override fun fromJson(reader: JsonReader): UnivModelTrip {
        // The locals start as null so that a key never seen can be detected after the loop and
        // reported as missing.
        var routeAgencyAndIdString: String? = null
        var directionId: Int? = null
        var head: String? = null
        var stopsAgencyAndIdStrings: List<String>? = null
        var shapeAgencyAndId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for unknown keys. A duplicate key simply overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> routeAgencyAndIdString = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("routeAgencyAndIdString",
                            "ri", reader)
                1 -> directionId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("directionId", "d",
                            reader)
                2 -> head = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("head", "h", reader)
                3 -> stopsAgencyAndIdStrings = stringListAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("stopsAgencyAndIdStrings", "sis", reader)
                4 -> shapeAgencyAndId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"ri":"a","d":0,"h":"x","sis":[]} yields a trip with a null shape, while
        // omitting "h" throws missingProperty.
        return UnivModelTrip(
            routeAgencyAndIdString ?: throw Util.missingProperty("routeAgencyAndIdString",
                "ri", reader),
            directionId ?: throw Util.missingProperty("directionId", "d", reader),
            head ?: throw Util.missingProperty("head", "h", reader),
            stopsAgencyAndIdStrings ?: throw Util.missingProperty("stopsAgencyAndIdStrings",
                "sis", reader),
            shapeAgencyAndId
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnivModelTrip?) {
        if (value_ == null) {
            // A null trip is rejected here; wrapping the adapter with nullSafe handles nullable
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("ri")
            stringAdapter.toJson(writer, value_.routeAgencyAndIdString)
            writer.name("d")
            intAdapter.toJson(writer, value_.directionId)
            writer.name("h")
            stringAdapter.toJson(writer, value_.head)
            writer.name("sis")
            stringListAdapter.toJson(writer, value_.stopsAgencyAndIdStrings)
            writer.name("shi")
            // Whether a null shape appears as "shi":null or is dropped depends on the writer's
            // serializeNulls setting.
            nullableStringAdapter.toJson(writer, value_.shapeAgencyAndId)
            writer.endObject()
        }
    }
}
