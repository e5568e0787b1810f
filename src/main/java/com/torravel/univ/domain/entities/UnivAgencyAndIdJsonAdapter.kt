/*
 * Reads and writes UnivAgencyAndId with Moshi as the one-field object {"i": "..."}. fromJson
 * matches each name against the options, skips unknown names with their values, and throws if "i"
 * is null or absent. toJson throws on a null value and otherwise writes the single field.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnivAgencyAndIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnivAgencyAndId?>() {
  /**
   * The position in this list is the index that selectName returns, so "i" maps to the 0 branch in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("i")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "agencyAndIdString")

  public override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("UnivAgencyAndId").append(')')
  }

  public override fun fromJson(reader: JsonReader): UnivAgencyAndId {
      // Stays null until "i" is read, which lets the return step tell a missing field from a
      // present one.
      var agencyAndIdString: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // If "i" occurs more than once, each match overwrites this variable, so the last value
            // wins.
            agencyAndIdString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "agencyAndIdString", "i", reader)
          }
        }
      }
      reader.endObject()
      return UnivAgencyAndId(
          agencyAndIdString = agencyAndIdString
                  ?: throw Util.missingProperty("agencyAndIdString", "i", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: UnivAgencyAndId?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("i")
      stringAdapter.toJson(writer, value_.agencyAndIdString)
      writer.endObject()
  }
}
