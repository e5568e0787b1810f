/*
 * Reads and writes UnivTripHeadsContainer as a JSON object with keys config, dateString and
 * tripsToHeadsMap, which are also its property names. config goes through the UnivAgencyAndType
 * adapter, dateString through the String adapter and tripsToHeadsMap through a Map<String, String>
 * adapter, each obtained from Moshi once. Keys may arrive in any order and unknown keys are
 * skipped, but all three must be present and non-null.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [UnivTripHeadsContainer]
 *
 *
 */
public class UnivTripHeadsContainerJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnivTripHeadsContainer>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("config", "dateString", "tripsToHeadsMap")

  private val configAdapter: JsonAdapter<UnivAgencyAndType> = moshi.adapter(
      UnivAgencyAndType::class.java, emptySet(), "config")

  private val dateStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "dateString")

  /**
   * The map is read from a nested JSON object whose names become keys and whose values must be
   * strings. A name repeated inside that object makes Moshi's map adapter throw.
   */
  private val tripsToHeadsMapAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "tripsToHeadsMap")

  override fun fromJson(reader: JsonReader): UnivTripHeadsContainer {
    var config: UnivAgencyAndType? = null
    var dateString: String? = null
    var tripsToHeadsMap: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"tripsToHeadsMap":{"t1":"h"},"config":{...},"dateString":"d"} selects 2, then 0,
      // then 1, which fills all three locals.
      when (reader.selectName(options)) {
        0 -> config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config",
            "config", reader)
        1 -> dateString = dateStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateString", "dateString", reader)
        2 -> tripsToHeadsMap = tripsToHeadsMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripsToHeadsMap", "tripsToHeadsMap", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnivTripHeadsContainer(
        config = config ?: throw Util.missingProperty("config", "config", reader), dateString =
    dateString ?: throw Util.missingProperty("dateString", "dateString", reader), tripsToHeadsMap =
    tripsToHeadsMap ?: throw Util.missingProperty("tripsToHeadsMap", "tripsToHeadsMap", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UnivTripHeadsContainer?) {
    // Null is rejected before anything is written, so the writer is left untouched; wrap this
    // adapter with nullSafe to emit JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config")
    configAdapter.toJson(writer, value.config)
    writer.name("dateString")
    dateStringAdapter.toJson(writer, value.dateString)
    writer.name("tripsToHeadsMap")
    tripsToHeadsMapAdapter.toJson(writer, value.tripsToHeadsMap)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UnivTripHeadsContainer)"
}
