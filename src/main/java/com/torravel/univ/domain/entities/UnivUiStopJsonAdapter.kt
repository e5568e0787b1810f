/*
 * Reads and writes UnivUiStop as a JSON object whose keys stop, config and routes match the
 * property names. The nested stop, config and list of routes are each delegated to adapters taken
 * from the given Moshi. fromJson allows any key order and skips unknown names. It throws if a
 * required key is null or absent. toJson writes the three keys in a fixed order.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UnivUiStopJsonAdapter(moshi: Moshi) : JsonAdapter<UnivUiStop>() {
  /**
   * Index 0, 1 or 2 from selectName picks the matching branch below, and -1 marks a name not in
   * this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stop", "config", "routes")

  private val stopAdapter: JsonAdapter<UnivStop> = moshi.adapter(UnivStop::class.java, emptySet(),
      "stop")

  private val agencyAndTypeAdapter: JsonAdapter<UnivAgencyAndType> =
      moshi.adapter(UnivAgencyAndType::class.java, emptySet(), "config")

  /**
   * The List<UnivRoute> type is built at runtime so Moshi can pick the element adapter for
   * UnivRoute.
   */
  private val routesAdapter: JsonAdapter<List<UnivRoute>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UnivRoute::class.java), emptySet(),
      "routes")

  override fun fromJson(reader: JsonReader): UnivUiStop {
    var stop: UnivStop? = null
    var config: UnivAgencyAndType? = null
    var routes: List<UnivRoute>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value, as in "stop": null, throws unexpectedNull straight away instead of leaving
        // the field unset.
        0 -> stop = stopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stop", "stop", reader)
        1 -> config = agencyAndTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("config", "config", reader)
        2 -> routes = routesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routes", "routes",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, even a nested object or array, are consumed, so the
          // reader stays positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three are required. For example, an object with only stop and routes throws
    // missingProperty for config.
    return UnivUiStop(
        stop = stop ?: throw Util.missingProperty("stop", "stop", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader),
        routes = routes ?: throw Util.missingProperty("routes", "routes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnivUiStop?) {
    // A null value is not written as JSON null; callers need nullSafe() for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stop")
    stopAdapter.toJson(writer, value_.stop)
    writer.name("config")
    agencyAndTypeAdapter.toJson(writer, value_.config)
    writer.name("routes")
    routesAdapter.toJson(writer, value_.routes)
    writer.endObject()
  }

  /**
   * The initial capacity of 32 equals the length of "GeneratedJsonAdapter(UnivUiStop)": 21 + 10 +
   * 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UnivUiStop").append(')') }
}
