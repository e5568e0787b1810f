/*
 * Reads and writes UnivRoute as a JSON object with the keys t, i, h, c, n and mts, using Moshi's
 * streaming reader and writer. Adapters for Int, String and the UnivModelTrip list are taken from
 * the given Moshi once, at construction, and reused for every field. fromJson gathers each field
 * into a nullable local and builds the route only after the object closes. toJson writes the six
 * fields in a fixed order.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivRouteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnivRoute>() {
    /**
     * The position of each key is the number selectName returns, so reordering these keys means
     * renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("t", "i", "h", "c", "n", "mts")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(), "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "agencyAndIdString")

    private val modelTripsAdapter: JsonAdapter<List<UnivModelTrip>> =
        moshi.adapter<List<UnivModelTrip>>(
            Types.newParameterizedType(
                List::class.java,
                UnivModelTrip::class.java,
            ),
            emptySet<Annotation>(),
            "modelTrips",
        )

    override fun fromJson(reader: JsonReader): UnivRoute {
        var type: Int? = null
        var agencyAndIdString: String? = null
        var humanId: String? = null
        var colorHex: String? = null
        var name: String? = null
        var modelTrips: List<UnivModelTrip>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value, since each branch overwrites its local. An
            // unknown key gives -1, and its name and value are both skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key is caught only
                // after the loop.
                0 -> type =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "t", reader)

                1 -> agencyAndIdString =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agencyAndIdString", "i", reader)

                2 -> humanId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humanId", "h", reader)
                3 -> colorHex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorHex", "c", reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "n", reader)
                5 -> modelTrips =
                    modelTripsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelTrips", "mts", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here was never present. The first one, in parameter order, is
        // reported: an object with only t and i fails on humanId.
        return UnivRoute(
            type = type ?: throw Util.missingProperty("type", "t", reader),
            agencyAndIdString = agencyAndIdString ?: throw Util.missingProperty("agencyAndIdString", "i", reader),
            humanId = humanId ?: throw Util.missingProperty("humanId", "h", reader),
            colorHex = colorHex ?: throw Util.missingProperty("colorHex", "c", reader),
            name = name ?: throw Util.missingProperty("name", "n", reader),
            modelTrips = modelTrips ?: throw Util.missingProperty("modelTrips", "mts", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UnivRoute?,
    ) {
        // Null is refused rather than written, so callers must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        intAdapter.toJson(writer, value.type)
        writer.name("i")
        stringAdapter.toJson(writer, value.agencyAndIdString)
        writer.name("h")
        stringAdapter.toJson(writer, value.humanId)
        writer.name("c")
        stringAdapter.toJson(writer, value.colorHex)
        writer.name("n")
        stringAdapter.toJson(writer, value.name)
        writer.name("mts")
        modelTripsAdapter.toJson(writer, value.modelTrips)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("UnivRoute").append(')')
        }
}
