/*
 * Serializable pair of a summary text and a MinuteData list, both nullable.
 */
package com.torravel.weather.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class NextMinutesData(
    val summary: String?,
    val list: List<MinuteData>?,
)
