/*
 * Serializable pair of a Unix time and a precipitation intensity, both nullable.
 */
package com.torravel.weather.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class MinuteData (
    val unixTime: Long?,
    val precipIntensity: Double?
)
