/*
 * Maps UnivSollaViaScheduledTimes to a JSON object with keys si and tl and back, using a String
 * adapter and a List<UnivStopInRouteScheduledTimes> adapter taken from the Moshi instance when
 * this adapter is built. Reading accepts any key order and extra keys, but both known keys must be
 * present with non-null values. Writing always emits both keys, with si first.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [UnivSollaViaScheduledTimes]
 *
 *
 */
public class UnivSollaViaScheduledTimesJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnivSollaViaScheduledTimes>() {
  /**
   * Each name's index here is its branch number below: si is 0 and tl is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("si", "tl")

  private val stopAgencyAndIdStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "stopAgencyAndIdString")

  private val stopInRouteScheduledTimesListAdapter: JsonAdapter<List<UnivStopInRouteScheduledTimes>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      UnivStopInRouteScheduledTimes::class.java), emptySet(), "stopInRouteScheduledTimesList")

  override fun fromJson(reader: JsonReader): UnivSollaViaScheduledTimes {
    var stopAgencyAndIdString: String? = null
    var stopInRouteScheduledTimesList: List<UnivStopInRouteScheduledTimes>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stopAgencyAndIdString = stopAgencyAndIdStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stopAgencyAndIdString", "si", reader)
        1 -> stopInRouteScheduledTimesList = stopInRouteScheduledTimesListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stopInRouteScheduledTimesList", "tl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name is skipped first and then its
          // value, including any nested array or object, before the loop asks for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"tl":[],"si":"A_1"} fills both locals despite the order and builds the object,
    // while {"si":"A_1"} throws missingProperty for tl.
    return UnivSollaViaScheduledTimes(
        stopAgencyAndIdString = stopAgencyAndIdString ?: throw
        Util.missingProperty("stopAgencyAndIdString", "si", reader), stopInRouteScheduledTimesList =
    stopInRouteScheduledTimesList ?: throw
        Util.missingProperty("stopInRouteScheduledTimesList", "tl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UnivSollaViaScheduledTimes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("si")
    stopAgencyAndIdStringAdapter.toJson(writer, value.stopAgencyAndIdString)
    writer.name("tl")
    stopInRouteScheduledTimesListAdapter.toJson(writer, value.stopInRouteScheduledTimesList)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "UnivSollaViaScheduledTimes" + ")"
}
