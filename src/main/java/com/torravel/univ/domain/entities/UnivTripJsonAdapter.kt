/*
 * Converts UnivTrip to and from a JSON object keyed i, h, sis and shi. composedId goes to a
 * UnivAgencyAndId adapter, stopIds to a list adapter of that type, and the two strings to String
 * adapters, all taken from Moshi once. composedId, head and stopIds must be present and non-null,
 * while shapeId is optional. toJson writes all four keys in a fixed order.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [UnivTrip]
 *
 *
 */
public class UnivTripJsonAdapter(moshi: Moshi) : JsonAdapter<UnivTrip>() {
  /**
   * Positions here give the branch numbers below: i is 0, h is 1, sis is 2 and shi is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("i", "h", "sis", "shi")

  private val composedIdAdapter: JsonAdapter<UnivAgencyAndId> =
      moshi.adapter(UnivAgencyAndId::class.java, emptySet(), "composedId")

  private val headAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "head")

  private val stopIdsAdapter: JsonAdapter<List<UnivAgencyAndId>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UnivAgencyAndId::class.java),
          emptySet(), "stopIds")

  private val shapeIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "shapeId")

  override fun fromJson(reader: JsonReader): UnivTrip {
    var composedId: UnivAgencyAndId? = null
    var head: String? = null
    var stopIds: List<UnivAgencyAndId>? = null
    var shapeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> composedId = composedIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("composedId", "i", reader)
        1 -> head = headAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("head", "h", reader)
        2 -> stopIds = stopIdsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stopIds", "sis", reader)
        // Unlike the other branches there is no null check: a JSON null for shi sets shapeId to
        // null, and a missing shi also leaves it null.
        3 -> shapeId = shapeIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"i":{...},"h":"x","sis":[]} builds a UnivTrip with shapeId null, while leaving out
    // h throws missingProperty for head.
    return UnivTrip(
        composedId = composedId ?: throw Util.missingProperty("composedId", "i", reader), head =
        head ?: throw Util.missingProperty("head", "h", reader), stopIds = stopIds ?: throw
        Util.missingProperty("stopIds", "sis", reader), shapeId = shapeId)
  }

  override fun toJson(writer: JsonWriter, value: UnivTrip?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("i")
    composedIdAdapter.toJson(writer, value.composedId)
    writer.name("h")
    headAdapter.toJson(writer, value.head)
    writer.name("sis")
    stopIdsAdapter.toJson(writer, value.stopIds)
    writer.name("shi")
    // shapeId may be null here, and that null is passed to the String adapter under the shi key.
    shapeIdAdapter.toJson(writer, value.shapeId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "UnivTrip" + ")"
}
