/*
 * Converts UnivTripUpdate to and from a JSON object with the short keys r, t and u, which hold
 * routeAgencyAndIdString, tripAgencyAndIdString and stopTimeUpdates. fromJson accepts the keys in
 * any order and skips unknown ones. It fails if any of the three is JSON null or absent. toJson
 * always writes all three keys in the order r, t, u. String and list values are handled by
 * adapters taken from the given Moshi instance.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UnivTripUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<UnivTripUpdate>() {
  /**
   * Option indexes 0, 1 and 2 match the when branches in fromJson, so this order must stay in step
   * with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("r", "t", "u")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "routeAgencyAndIdString")

  /**
   * The parameterized List type keeps the element type, so each element goes through Moshi's
   * UnivStopTimeUpdate adapter.
   */
  private val stopTimeUpdatesAdapter: JsonAdapter<List<UnivStopTimeUpdate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UnivStopTimeUpdate::class.java),
      emptySet(), "stopTimeUpdates")

  override fun fromJson(reader: JsonReader): UnivTripUpdate {
    // These stay null until their key is read. If a key repeats, the later value overwrites the
    // earlier one.
    var routeAgencyAndIdString: String? = null
    var tripAgencyAndIdString: String? = null
    var stopTimeUpdates: List<UnivStopTimeUpdate>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, as in {"r":null}, fails at once and names both the property and its
        // JSON key.
        0 -> routeAgencyAndIdString = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("routeAgencyAndIdString", "r", reader)
        1 -> tripAgencyAndIdString = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tripAgencyAndIdString", "t", reader)
        2 -> stopTimeUpdates = stopTimeUpdatesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("stopTimeUpdates", "u", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen fails here. For example, {"r":"a","u":[]} throws missingProperty for
    // tripAgencyAndIdString under key "t".
    return UnivTripUpdate(
        routeAgencyAndIdString = routeAgencyAndIdString ?: throw
            Util.missingProperty("routeAgencyAndIdString", "r", reader),
        tripAgencyAndIdString = tripAgencyAndIdString ?: throw
            Util.missingProperty("tripAgencyAndIdString", "t", reader),
        stopTimeUpdates = stopTimeUpdates ?: throw Util.missingProperty("stopTimeUpdates", "u",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnivTripUpdate?) {
    // Null input is rejected here, and a nullSafe() wrapper is what handles null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("r")
    stringAdapter.toJson(writer, value_.routeAgencyAndIdString)
    writer.name("t")
    stringAdapter.toJson(writer, value_.tripAgencyAndIdString)
    writer.name("u")
    stopTimeUpdatesAdapter.toJson(writer, value_.stopTimeUpdates)
    writer.endObject()
  }

  /**
   * 36 is the exact length of "GeneratedJsonAdapter(UnivTripUpdate)": 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UnivTripUpdate").append(')') }
}
