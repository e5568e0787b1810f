/*
 * Holds one day's weather readings as an immutable value, where only unixTime is non-null, so
 * readers must handle every other reading being null.
 */
package com.torravel.weather.domain.entities

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates this class's serializer from the property names, so
 * renaming a property changes its serialized key.
 */
@Serializable
data class DayData(
    val unixTime: Long,
    val summary: String?,
    val iconId: String?,
    val weatherConditionCode: String?,
    val tempMax: Double?,
    val tempMin: Double?,
    val sunriseUnixTime: Long?,
    val sunsetUnixTime: Long?,
    val dewPoint: Double?,
    val pressure: Double?,
    val humidity: Double?,
    val uvi: Double?,
    val clouds: Double?,
    val windBearing: Double?,
    val windSpeed: Double?,
    val windGust: Double?,
    val precipProbability: Double?,
    val rain: Double?,
    val snow: Double?
)
