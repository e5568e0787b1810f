/*
 * Maps UnivElementsContainer to a JSON object with four required keys: dateString, config,
 * elements and uiStopIndexes. Values are parsed by child adapters fetched from Moshi when this
 * adapter is built. elements is decoded as a list through whatever adapter Moshi resolves for
 * UnivElement. fromJson accepts keys in any order and ignores extra ones, while toJson emits the
 * four keys in the order listed.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivElementsContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnivElementsContainer>() {
  /**
   * selectName returns indexes 0 to 3 for these names in order, so adding or reordering a key
   * means renumbering the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dateString",
      "config", "elements", "uiStopIndexes")

  private val dateStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateString")

  private val configAdapter: JsonAdapter<UnivAgencyAndType> =
      moshi.adapter(UnivAgencyAndType::class.java, emptySet(), "config")

  private val elementsAdapter: JsonAdapter<List<UnivElement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UnivElement::class.java), emptySet(),
      "elements")

  /**
   * The nested parameterized type describes a map from string keys to lists of strings, so every
   * list entry is read as a string.
   */
  private val uiStopIndexesAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "uiStopIndexes")

  override fun fromJson(reader: JsonReader): UnivElementsContainer {
    var dateString: String? = null
    var config: UnivAgencyAndType? = null
    var elements: List<UnivElement>? = null
    var uiStopIndexes: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateString = dateStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateString",
            "dateString", reader)
        1 -> config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
        2 -> elements = elementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elements",
            "elements", reader)
        // uiStopIndexes may be an empty object but not null; a null throws an unexpected-null
        // error built with the reader's current path.
        3 -> uiStopIndexes = uiStopIndexesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uiStopIndexes",
            "uiStopIndexes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens only after endObject, and the arguments are checked top to bottom. For
    // example, if both config and elements are absent, the error names config, because dateString
    // is checked first and config comes next.
    return UnivElementsContainer(
        dateString = dateString ?: throw Util.missingProperty("dateString", "dateString", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader),
        elements = elements ?: throw Util.missingProperty("elements", "elements", reader),
        uiStopIndexes = uiStopIndexes ?: throw Util.missingProperty("uiStopIndexes", "uiStopIndexes",
            reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: UnivElementsContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dateString")
    dateStringAdapter.toJson(writer, value.dateString)
    writer.name("config")
    configAdapter.toJson(writer, value.config)
    writer.name("elements")
    elementsAdapter.toJson(writer, value.elements)
    writer.name("uiStopIndexes")
    uiStopIndexesAdapter.toJson(writer, value.uiStopIndexes)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UnivElementsContainer").append(')') }
}
