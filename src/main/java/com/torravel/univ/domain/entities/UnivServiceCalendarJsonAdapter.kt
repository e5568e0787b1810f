/*
 * Converts UnivServiceCalendar to and from a JSON object whose four string fields use the short
 * keys i, sd, ed and d. fromJson reads the object once, matching each key against a prebuilt
 * options table and storing its value in a nullable local, then builds the calendar after the
 * object closes, so key order in the input does not matter. toJson writes the same four keys in a
 * fixed order. Both directions send every value through one String adapter taken from the Moshi
 * instance at construction.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class UnivServiceCalendarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnivServiceCalendar>() {
    /**
     * The order of these keys fixes the indices that selectName returns ("i" is 0, "sd" 1, "ed" 2,
     * "d" 3), so reordering them breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "i", "sd", "ed", "d"
    )

    /**
     * This single String adapter is reused for all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "serviceAgencyAndIdString"
    )

    override fun fromJson(reader: JsonReader): UnivServiceCalendar {
        reader.beginObject()

        // Each local stays null until its key is seen, which lets a missing key be told apart from
        // a present one at construction time.
        var serviceAgencyAndIdString: String? = null
        var startLocalDate: String? = null
        var endLocalDate: String? = null
        var weekDaysString: String? = null

        // A key that appears twice overwrites the value stored earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key fails at once with unexpectedNull, naming both the
                // property and its JSON key.
                0 -> serviceAgencyAndIdString = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "serviceAgencyAndIdString", "i", reader
                    )

                1 -> startLocalDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "startLocalDate", "sd", reader
                    )

                2 -> endLocalDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "endLocalDate", "ed", reader
                    )

                3 -> weekDaysString = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "weekDaysString", "d", reader
                    )

                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Any key never seen leaves its local null and throws missingProperty, checked in argument
        // order; for example, an object with only "i" and "sd" fails on endLocalDate.
        return UnivServiceCalendar(
            serviceAgencyAndIdString = serviceAgencyAndIdString ?: throw Util.missingProperty(
                "serviceAgencyAndIdString", "i", reader
            ),
            startLocalDate = startLocalDate
                ?: throw Util.missingProperty(
                    "startLocalDate", "sd", reader
                ),
            endLocalDate = endLocalDate
                ?: throw Util.missingProperty("endLocalDate", "ed", reader),
            weekDaysString = weekDaysString
                ?: throw Util.missingProperty("weekDaysString", "d", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UnivServiceCalendar?
    ) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // Keys are always written in the order i, sd, ed, d, whatever order they were read in.
        writer.name("i")
        stringAdapter.toJson(writer, value.serviceAgencyAndIdString)

        writer.name("sd")
        stringAdapter.toJson(writer, value.startLocalDate)

        writer.name("ed")
        stringAdapter.toJson(writer, value.endLocalDate)

        writer.name("d")
        stringAdapter.toJson(writer, value.weekDaysString)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapter's target type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(UnivServiceCalendar)"
}
