/*
 * Holds one hour of weather readings as an immutable record in which every value may be null.
 */
package com.torravel.weather.domain.entities

import kotlinx.serialization.Serializable

/**
 * When decoding, fields that default to null, such as dewPoint or uvi, may be missing from the
 * input; the other fields have no default.
 */
@Serializable
data class HourData(
    val unixTime: Long?,
    val summary: String?,
    val iconId: String?,
    val weatherConditionCode: String? = null,
    val temperature: Double?,
    val feltTemperature: Double?,
    val dewPoint: Double? = null,
    val pressure: Double? = null,
    val humidity: Double? = null,
    val uvi: Double? = null,
    val clouds: Double?,
    val visibility: Double? = null,
    val windBearing: Double?,
    val windSpeed: Double?,
    val windGust: Double?,
    val precipProbability: Double?,
    val rain: Double?,
    val snow: Double?
)
