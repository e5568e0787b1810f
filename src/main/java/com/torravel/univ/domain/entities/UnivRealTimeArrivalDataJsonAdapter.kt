/*
 * Converts UnivRealTimeArrivalData to and from a compact JSON object, using a long adapter and a
 * String-to-String map adapter taken from Moshi at construction. fromJson collects values while
 * walking the object and builds the entity only after the closing brace, so key order in the input
 * does not matter; toJson writes the keys in a fixed order.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [UnivRealTimeArrivalData].
 *
 * Serialises as a two-key JSON object: `{"s": <long>, "e": <map?>}`.
 *
 * - `"s"` = [UnivRealTimeArrivalData.arrivalTimeSeconds]
 * - `"e"` = [UnivRealTimeArrivalData.extras] (optional String→String map)
 */
class UnivRealTimeArrivalDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnivRealTimeArrivalData>() {

    /**
     * Index order matters: selectName returns 0 for "s", 1 for "e" and -1 for any other name, and
     * the when branches in fromJson switch on exactly these values.
     */
    private val options = JsonReader.Options.of("s", "e")
    private val arrivalTimeSecondsAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "arrivalTimeSeconds")
    private val extrasAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "extras"
    )

    override fun fromJson(reader: JsonReader): UnivRealTimeArrivalData {
        // Both start as null so that, after the loop, a still-null arrivalTimeSeconds means "s"
        // never appeared; a repeated key overwrites the earlier value.
        var arrivalTimeSeconds: Long? = null
        var extras: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> arrivalTimeSeconds = arrivalTimeSecondsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("arrivalTimeSeconds", "s", reader)
                // There is no null check here, so a JSON null for "e" and a missing "e" both leave
                // extras null, which the entity accepts.
                1 -> extras = extrasAdapter.fromJson(reader)
                -1 -> {
                    // For example, in {"x":1,"s":90} the name "x" gives -1, so its name and value
                    // are both skipped before "s" is read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnivRealTimeArrivalData(
            arrivalTimeSeconds = arrivalTimeSeconds
                ?: throw Util.missingProperty("arrivalTimeSeconds", "s", reader),
            extras = extras
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnivRealTimeArrivalData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("s")
        arrivalTimeSecondsAdapter.toJson(writer, value_.arrivalTimeSeconds)
        writer.name("e")
        extrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnivRealTimeArrivalData)"
}
