/*
 * Reads and writes UnivServiceCalendarsContainer as a JSON object with three required keys, each
 * handled by a delegate adapter obtained from Moshi when this adapter is built. fromJson stores
 * each recognised value in a local nullable, skips unknown names, and after endObject rejects any
 * key that never appeared. toJson writes the three keys in a fixed order. Calls share only the
 * immutable delegates and options.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnivServiceCalendarsContainerJsonAdapter(moshi: Moshi) : JsonAdapter<UnivServiceCalendarsContainer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceCalendarsMap",
        "config", "dateString")

    /**
     * Int::class.javaObjectType gives the boxed Integer needed as a type argument. The map adapter
     * turns JSON object names such as "3" into Int keys, and each list element is decoded by the
     * adapter Moshi supplies for UnivServiceCalendar.
     */
    private val mapOfIntListOfUnivServiceCalendarAdapter: JsonAdapter<Map<Int, List<UnivServiceCalendar>>> =
        moshi.adapter(Types.newParameterizedType(
        MutableMap::class.java, Int::class.javaObjectType,
        Types.newParameterizedType(MutableList::class.java,
            UnivServiceCalendar::class.java)), emptySet(),
        "serviceCalendarsMap")

    private val univAgencyAndTypeAdapter: JsonAdapter<UnivAgencyAndType> =
        moshi.adapter(UnivAgencyAndType::class.java, emptySet(),
        "config")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "dateString")

    /**
     * 51 is the exact length of the result: 21 characters for the prefix, 29 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("UnivServiceCalendarsContainer").append(')')
    }

    override fun fromJson(reader: JsonReader): UnivServiceCalendarsContainer = reader.run {
        var serviceCalendarsMap: Map<Int, List<UnivServiceCalendar>>? = null
        var config: UnivAgencyAndType? = null
        var dateString: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> {
                    // Unlike a missing key, an explicit JSON null here fails at once, with an
                    // error naming both the property and the JSON key.
                    serviceCalendarsMap = mapOfIntListOfUnivServiceCalendarAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("serviceCalendarsMap", "serviceCalendarsMap", reader)
                }
                1 -> {
                    config = univAgencyAndTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config",
                        "config", reader)
                }
                2 -> {
                    dateString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateString",
                        "dateString", reader)
                }
            }
        }
        endObject()
        // Validation waits until the whole object has been consumed. For example,
        // {"config":{...},"dateString":"x"} fails only here, reporting the missing
        // serviceCalendarsMap.
        UnivServiceCalendarsContainer(
            serviceCalendarsMap =
                serviceCalendarsMap ?: throw Util.missingProperty("serviceCalendarsMap",
                    "serviceCalendarsMap", reader),
            config = config ?: throw Util.missingProperty("config", "config", reader),
            dateString = dateString ?: throw Util.missingProperty("dateString", "dateString", reader)
        )
    }

    override fun toJson(writer: JsonWriter, instance: UnivServiceCalendarsContainer?) {
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("serviceCalendarsMap")
        mapOfIntListOfUnivServiceCalendarAdapter.toJson(writer, instance.serviceCalendarsMap)
        writer.name("config")
        univAgencyAndTypeAdapter.toJson(writer, instance.config)
        writer.name("dateString")
        stringAdapter.toJson(writer, instance.dateString)
        writer.endObject()
    }
}
