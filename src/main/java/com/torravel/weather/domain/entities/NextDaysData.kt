/*
 * Serializable pair of a summary text and a DayData list, both nullable.
 */
package com.torravel.weather.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class NextDaysData(
    val summary: String?,
    val list: List<DayData>?,
)
