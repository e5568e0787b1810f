/*
 * Converts UnivCalendarDate to and from a Moshi JSON object keyed "i", "d" and "e". fromJson
 * accepts the keys in any order and stores each one in a nullable local as it appears. It builds
 * the object only after the object ends, and fails if any key was absent. toJson writes all three
 * keys in a fixed order. The options table and both delegate adapters are created once per adapter
 * instance and shared by every call.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.collections.emptySet

class UnivCalendarDateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnivCalendarDate>() {
  /**
   * selectName returns each key's index in this list, so the branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("i", "d", "e")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "serviceAgencyAndIdString")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "exceptionType")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UnivCalendarDate").append(')')
  }

  override fun fromJson(reader: JsonReader): UnivCalendarDate {
    var serviceAgencyAndIdString: String? = null
    var dateString: String? = null
    var exceptionType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for a known key fails at once, while an absent key fails only after
      // the loop.
      when (reader.selectName(options)) {
        0 -> serviceAgencyAndIdString = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("serviceAgencyAndIdString", "i", reader)
        1 -> dateString = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("dateString", "d", reader)
        2 -> exceptionType = intAdapter.fromJson(reader)
            ?: throw unexpectedNull("exceptionType", "e", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnivCalendarDate(
        serviceAgencyAndIdString = serviceAgencyAndIdString ?: throw
            missingProperty("serviceAgencyAndIdString", "i", reader),
        dateString = dateString ?: throw missingProperty("dateString", "d", reader),
        exceptionType = exceptionType ?: throw missingProperty("exceptionType", "e", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UnivCalendarDate?) {
    // A null value is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("i")
    stringAdapter.toJson(writer, value.serviceAgencyAndIdString)
    writer.name("d")
    stringAdapter.toJson(writer, value.dateString)
    writer.name("e")
    intAdapter.toJson(writer, value.exceptionType)
    writer.endObject()
  }
}
