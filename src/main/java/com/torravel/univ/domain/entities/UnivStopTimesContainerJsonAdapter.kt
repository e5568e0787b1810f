/*
 * Serializes UnivStopTimesContainer as a JSON object whose keys match its property names:
 * serializableLightTrip2StopTimesMap, config and dateString. The map becomes a nested object with
 * string keys and arrays of UnivStopTime as values. config is delegated to the UnivAgencyAndType
 * adapter and dateString to the String adapter, and all of these adapters are resolved once from
 * Moshi at construction. fromJson requires all three keys, in any order, with non-null values;
 * toJson writes them in the order listed above.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [UnivStopTimesContainer]
 *
 *
 */
public class UnivStopTimesContainerJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnivStopTimesContainer>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("serializableLightTrip2StopTimesMap", "config", "dateString")

  /**
   * Moshi's map adapter reads the nested object's names as keys and fails if the same key appears
   * twice inside it. This differs from the top-level keys below, where a repeated key overwrites
   * the earlier value.
   */
  private val serializableLightTrip2StopTimesMapAdapter: JsonAdapter<Map<String,
      List<UnivStopTime>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Types.newParameterizedType(List::class.java, UnivStopTime::class.java)), emptySet(),
          "serializableLightTrip2StopTimesMap")

  private val configAdapter: JsonAdapter<UnivAgencyAndType> = moshi.adapter(
      UnivAgencyAndType::class.java, emptySet(), "config")

  private val dateStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "dateString")

  override fun fromJson(reader: JsonReader): UnivStopTimesContainer {
    var serializableLightTrip2StopTimesMap: Map<String, List<UnivStopTime>>? = null
    var config: UnivAgencyAndType? = null
    var dateString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> serializableLightTrip2StopTimesMap =
            serializableLightTrip2StopTimesMapAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serializableLightTrip2StopTimesMap",
                "serializableLightTrip2StopTimesMap", reader)
        1 -> config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config",
            "config", reader)
        2 -> dateString = dateStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateString", "dateString", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only config and dateString reaches this point with the map still
    // null, and it throws missingProperty naming serializableLightTrip2StopTimesMap. An empty map
    // {} is accepted.
    return UnivStopTimesContainer(
        serializableLightTrip2StopTimesMap = serializableLightTrip2StopTimesMap ?: throw
        Util.missingProperty("serializableLightTrip2StopTimesMap",
            "serializableLightTrip2StopTimesMap", reader), config = config ?: throw
        Util.missingProperty("config", "config", reader), dateString = dateString ?: throw
    Util.missingProperty("dateString", "dateString", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UnivStopTimesContainer?) {
    // A null container is refused rather than written as JSON null; callers that need null must
    // use the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serializableLightTrip2StopTimesMap")
    serializableLightTrip2StopTimesMapAdapter.toJson(writer,
        value.serializableLightTrip2StopTimesMap)
    writer.name("config")
    configAdapter.toJson(writer, value.config)
    writer.name("dateString")
    dateStringAdapter.toJson(writer, value.dateString)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UnivStopTimesContainer)"
}
