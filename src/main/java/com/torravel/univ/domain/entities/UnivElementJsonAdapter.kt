/*
 * Reads and writes UnivElement as a JSON object whose keys are the short names r, sts and shs,
 * which map to the route, stops and shapes properties. Each value goes through its own child
 * adapter. Errors report both the property name and the short JSON key, so a failure on r mentions
 * route as well.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnivElement>() {
  /**
   * These are the names that appear in the JSON, not the property names, and the branch indexes in
   * fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("r",
      "sts", "shs")

  private val routeAdapter: JsonAdapter<UnivRoute> = moshi.adapter(UnivRoute::class.java,
      emptySet(), "route")

  private val stopsAdapter: JsonAdapter<List<UnivStop>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UnivStop::class.java), emptySet(),
      "stops")

  private val shapesAdapter: JsonAdapter<List<UnivShape>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UnivShape::class.java), emptySet(),
      "shapes")

  override fun fromJson(reader: JsonReader): UnivElement {
    var route: UnivRoute? = null
    var stops: List<UnivStop>? = null
    var shapes: List<UnivShape>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value for r throws immediately, naming route as the property and r as the key;
        // the next two branches do the same for sts and shs.
        0 -> route = routeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("route", "r", reader)
        1 -> stops = stopsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stops", "sts", reader)
        2 -> shapes = shapesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shapes", "shs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnivElement(
        route = route ?: throw Util.missingProperty("route", "r", reader),
        stops = stops ?: throw Util.missingProperty("stops", "sts", reader),
        shapes = shapes ?: throw Util.missingProperty("shapes", "shs", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: UnivElement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("r")
    routeAdapter.toJson(writer, value.route)
    writer.name("sts")
    stopsAdapter.toJson(writer, value.stops)
    writer.name("shs")
    shapesAdapter.toJson(writer, value.shapes)
    writer.endObject()
  }

  /**
   * The capacity of 33 is 21 prefix characters, 11 for UnivElement and one parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UnivElement").append(')') }
}
