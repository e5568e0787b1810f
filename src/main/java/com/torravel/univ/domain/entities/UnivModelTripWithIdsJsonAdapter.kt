/*
 * Converts UnivModelTripWithIds to and from a two-key JSON object, where m holds a model trip and
 * tis holds a list of strings exposed as tripsAgencyAndIds. Both keys are required. Reading
 * tolerates any key order and extra keys, while writing always emits m and then tis.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivModelTripWithIdsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnivModelTripWithIds>() {
  /**
   * selectName yields 0 for m and 1 for tis, matching the when branches, and -1 means the name is
   * not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("m", "tis")

  private val modelTripAdapter: JsonAdapter<UnivModelTrip> =
      moshi.adapter(UnivModelTrip::class.java, emptySet(), "modelTrip")

  private val tripsAgencyAndIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tripsAgencyAndIds")

  override fun fromJson(reader: JsonReader): UnivModelTripWithIds {
    var modelTrip: UnivModelTrip? = null
    var tripsAgencyAndIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> modelTrip = modelTripAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelTrip", "m", reader)
        // An empty tis array is accepted and yields an empty list; only a JSON null throws here,
        // naming tripsAgencyAndIds and tis.
        1 -> tripsAgencyAndIds = tripsAgencyAndIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripsAgencyAndIds", "tis", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If m is absent, the error names modelTrip first, even when tis is also missing.
    return UnivModelTripWithIds(
        modelTrip = modelTrip ?: throw Util.missingProperty("modelTrip", "m", reader),
        tripsAgencyAndIds = tripsAgencyAndIds ?: throw Util.missingProperty("tripsAgencyAndIds", "tis", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: UnivModelTripWithIds?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("m")
    modelTripAdapter.toJson(writer, value.modelTrip)
    writer.name("tis")
    tripsAgencyAndIdsAdapter.toJson(writer, value.tripsAgencyAndIds)
    writer.endObject()
  }

  /**
   * The capacity of 42 is 21 prefix characters, 20 for UnivModelTripWithIds and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UnivModelTripWithIds").append(')') }
}
