/*
 * Serializable pair of a summary text and an HourData list, both nullable.
 */
package com.torravel.weather.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class NextHoursData(
    val summary: String?,
    val list: List<HourData>?,
)
