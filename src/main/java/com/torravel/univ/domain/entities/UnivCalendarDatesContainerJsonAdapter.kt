/*
 * Converts UnivCalendarDatesContainer to and from a JSON object with the keys calendarDatesMap,
 * config and dateString. Each value is handled by its own child adapter, which is obtained from
 * the Moshi instance once, at construction. fromJson collects values into nullable locals in
 * whatever key order they arrive. It builds the object only after the closing brace, so every key
 * is required. toJson writes the same three keys in a fixed order.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivCalendarDatesContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnivCalendarDatesContainer>() {
  /**
   * selectName returns the index of a matched key in this list, so this order must stay in step
   * with the 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calendarDatesMap",
      "config", "dateString")

  private val calendarDatesMapAdapter: JsonAdapter<Map<String, List<UnivCalendarDate>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, UnivCalendarDate::class.java)), emptySet(),
      "calendarDatesMap")

  private val configAdapter: JsonAdapter<UnivAgencyAndType> =
      moshi.adapter(UnivAgencyAndType::class.java, emptySet(), "config")

  private val dateStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateString")

  override fun fromJson(reader: JsonReader): UnivCalendarDatesContainer {
    var calendarDatesMap: Map<String, List<UnivCalendarDate>>? = null
    var config: UnivAgencyAndType? = null
    var dateString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once. A key that appears twice simply overwrites the earlier
        // value, so the last one wins.
        0 -> calendarDatesMap =
            calendarDatesMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calendarDatesMap",
                "calendarDatesMap", reader)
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
    // Any local still null here means its key was absent from the input, and that throws a
    // missing-property error naming the key.
    return UnivCalendarDatesContainer(
        calendarDatesMap = calendarDatesMap ?: throw Util.missingProperty("calendarDatesMap",
            "calendarDatesMap", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader),
        dateString = dateString ?: throw Util.missingProperty("dateString", "dateString", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: UnivCalendarDatesContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("calendarDatesMap")
    calendarDatesMapAdapter.toJson(writer, value.calendarDatesMap)
    writer.name("config")
    configAdapter.toJson(writer, value.config)
    writer.name("dateString")
    dateStringAdapter.toJson(writer, value.dateString)
    writer.endObject()
  }

  /**
   * The capacity hint of 48 is the exact length of the label: 21 characters of prefix, 26 of type
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UnivCalendarDatesContainer").append(')') }
}
