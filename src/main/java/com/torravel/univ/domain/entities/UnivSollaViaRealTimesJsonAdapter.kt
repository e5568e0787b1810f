/*
 * Converts UnivSollaViaRealTimes to and from a JSON object keyed si and rtl, and hands each value
 * to an adapter fetched from the Moshi instance once at construction. fromJson gathers values into
 * nullable locals while keys arrive in any order, and it builds the object only after the closing
 * brace. toJson writes both keys in a fixed order, which fromJson reads back.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [UnivSollaViaRealTimes]
 *
 *
 */
public class UnivSollaViaRealTimesJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnivSollaViaRealTimes>() {
  /**
   * selectName returns a name's position in this list, so si maps to branch 0 and rtl to branch 1;
   * reordering this list without the when below would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("si", "rtl")

  private val stopAgencyAndIdStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "stopAgencyAndIdString")

  private val stopInRouteRealTimesListAdapter: JsonAdapter<List<UnivStopInRouteRealTimes>> =
      moshi
          .adapter(Types.newParameterizedType(List::class.java,
              UnivStopInRouteRealTimes::class.java), emptySet(), "stopInRouteRealTimesList")

  override fun fromJson(reader: JsonReader): UnivSollaViaRealTimes {
    var stopAgencyAndIdString: String? = null
    var stopInRouteRealTimesList: List<UnivStopInRouteRealTimes>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"si":"A_1","x":5,"rtl":[]} gives 0 for si, then -1 for x, which is skipped, then
      // 1 for rtl. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> stopAgencyAndIdString = stopAgencyAndIdStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stopAgencyAndIdString", "si", reader)
        1 -> stopInRouteRealTimesList = stopInRouteRealTimesListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stopInRouteRealTimesList", "rtl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here with missingProperty. An explicit null is different: it has already
    // failed above with unexpectedNull.
    return UnivSollaViaRealTimes(
        stopAgencyAndIdString = stopAgencyAndIdString ?: throw
        Util.missingProperty("stopAgencyAndIdString", "si", reader), stopInRouteRealTimesList =
    stopInRouteRealTimesList ?: throw
        Util.missingProperty("stopInRouteRealTimesList", "rtl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UnivSollaViaRealTimes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("si")
    stopAgencyAndIdStringAdapter.toJson(writer, value.stopAgencyAndIdString)
    writer.name("rtl")
    stopInRouteRealTimesListAdapter.toJson(writer, value.stopInRouteRealTimesList)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "UnivSollaViaRealTimes" + ")"
}
