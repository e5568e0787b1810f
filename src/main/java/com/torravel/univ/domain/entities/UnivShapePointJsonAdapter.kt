/*
 * Reads and writes UnivShapePoint as a JSON object with keys t and g, using one shared string
 * adapter for both fields. fromJson takes the fields in any order, skips unknown keys, and fails
 * on a null or missing field. toJson always writes t before g.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.internal.Util

@Suppress("unused")
class UnivShapePointJsonAdapter (moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<UnivShapePoint>() {
    /**
     * The when branches in fromJson depend on this index order, with 0 for t and 1 for g.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("t", "g")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf<Annotation>(), "lat")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): UnivShapePoint {
        var lat: String? = null
        var lng: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for t throws right away instead of leaving lat null.
                0 -> lat = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("lat", "t", reader)
                1 -> lng = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("lng", "g", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object has been read, so a key missing from the
        // object throws here.
        return UnivShapePoint(
            lat = lat ?: throw Util.missingProperty("lat", "t", reader),
            lng = lng ?: throw Util.missingProperty("lng", "g", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: UnivShapePoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        stringAdapter.toJson(writer, value.lat)
        writer.name("g")
        stringAdapter.toJson(writer, value.lng)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnivShapePoint)"
}
