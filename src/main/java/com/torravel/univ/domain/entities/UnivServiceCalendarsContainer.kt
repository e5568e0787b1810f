/*
 * Groups service calendars under integer keys, together with a UnivAgencyAndType config and a date
 * string.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonClass

import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class UnivServiceCalendarsContainer(
    val serviceCalendarsMap: Map<Int, List<UnivServiceCalendar>>,
    val config: UnivAgencyAndType,
    val dateString: String,
) {
    // All calendars of the map's lists flattened into one list
    val allCalendars by lazy {
        // The list is built once on first access, in the map's value iteration order.
        val resultList = mutableListOf<UnivServiceCalendar>()
        serviceCalendarsMap.values.forEach { resultList.addAll(it) }
        return@lazy resultList.toList()
    }
}
