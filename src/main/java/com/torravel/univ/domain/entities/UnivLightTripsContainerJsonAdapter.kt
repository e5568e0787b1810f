/*
 * Reads and writes UnivLightTripsContainer, whose map of light-trip lists is stored under the long
 * JSON key serializableServiceId2lightTripsMap; the local variable and the adapter use a shorter
 * name. All three keys are required and must not be null. Unknown keys are skipped, and a
 * duplicated key keeps its last value. toJson writes the map, config and dateString in that order.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivLightTripsContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnivLightTripsContainer>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("serializableServiceId2lightTripsMap", "config", "dateString")

  /**
   * Each map value is decoded as a list through the adapter Moshi supplies for UnivLightTrip. The
   * last argument names the field in Moshi's messages when creating this adapter fails.
   */
  private val lightTripsMapAdapter: JsonAdapter<Map<String, List<UnivLightTrip>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, UnivLightTrip::class.java)), emptySet(),
      "serializableServiceId2lightTripsMap")

  private val configAdapter: JsonAdapter<UnivAgencyAndType> =
      moshi.adapter(UnivAgencyAndType::class.java, emptySet(), "config")

  private val dateStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateString")

  override fun fromJson(reader: JsonReader): UnivLightTripsContainer {
    var lightTripsMap: Map<String, List<UnivLightTrip>>? = null
    var config: UnivAgencyAndType? = null
    var dateString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both names passed here are the full JSON key, which matches the constructor parameter
        // rather than the local variable's name.
        0 -> lightTripsMap = lightTripsMapAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull(
            "serializableServiceId2lightTripsMap", "serializableServiceId2lightTripsMap", reader)
        1 -> config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
        2 -> dateString = dateStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateString",
            "dateString", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The map is passed under its constructor parameter name, and if its key is missing the call
    // throws before config and dateString are checked.
    return UnivLightTripsContainer(
        serializableServiceId2lightTripsMap =
            lightTripsMap ?: throw Util.missingProperty("serializableServiceId2lightTripsMap",
            "serializableServiceId2lightTripsMap", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader),
        dateString = dateString ?: throw Util.missingProperty("dateString", "dateString", reader)
        )
  }

  /**
   * Passing null throws a NullPointerException. Callers that must write null can wrap this adapter
   * with nullSafe(), which writes a JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: UnivLightTripsContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serializableServiceId2lightTripsMap")
    lightTripsMapAdapter.toJson(writer, value.serializableServiceId2lightTripsMap)
    writer.name("config")
    configAdapter.toJson(writer, value.config)
    writer.name("dateString")
    dateStringAdapter.toJson(writer, value.dateString)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UnivLightTripsContainer").append(')') }
}
