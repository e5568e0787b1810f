/*
 * Reads and writes UnivAgencyAndType with Moshi as {"a": string, "t": int}. fromJson walks the
 * object's names, fills agencyId and type from the matching options, and skips any other name
 * together with its value. It throws if either field is null in the JSON or missing altogether.
 * toJson throws on a null value and otherwise always writes "a" before "t".
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnivAgencyAndTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnivAgencyAndType?>() {
  /**
   * The list order sets what selectName returns, 0 for "a" and 1 for "t", and this must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("a",
      "t")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "agencyId")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.java, emptySet(), "type")

  public override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("UnivAgencyAndType").append(')')
  }

  public override fun fromJson(reader: JsonReader): UnivAgencyAndType {
      var agencyId: String? = null
      // Nullable so that a missing "t" fails at the end rather than quietly becoming 0.
      var type: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  agencyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "agencyId",
                      "a", reader)
              }
              1 -> {
                  // A JSON null here throws at once. An absent key is caught only after the loop
                  // ends.
                  type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                      "t", reader)
              }
          }
      }
      reader.endObject()
      // For example, {"t":3} leaves agencyId null after the loop, so missingProperty is thrown for
      // "a" before the object is built.
      return UnivAgencyAndType(
          agencyId = agencyId ?: throw Util.missingProperty("agencyId", "a", reader),
          type = type ?: throw Util.missingProperty("type", "t", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: UnivAgencyAndType?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("a")
      stringAdapter.toJson(writer, value_.agencyId)
      writer.name("t")
      intAdapter.toJson(writer, value_.type)
      writer.endObject()
  }
}
