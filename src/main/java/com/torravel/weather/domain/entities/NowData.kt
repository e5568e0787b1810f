/*
 * Holds one snapshot of current weather readings as an immutable serializable value; every field
 * is nullable, so any single reading may be absent.
 */
package com.torravel.weather.domain.entities

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the constructor property names as keys, so renaming a field
 * changes the serialized form.
 */
@Serializable
data class NowData(
    val summary : String?,
    val iconId : String?,
    val weatherConditionCode : String?,
    val temperature : Double?,
    val feltTemperature : Double?,
    val dewPoint : Double?,
    val pressure : Double?,
    val humidity : Double?,
    val uvi : Double?,
    val clouds : Double?,
    val visibility : Double?,
    val windBearing : Double?,
    val windSpeed : Double?,
    val windGust : Double?,
    val precipProbability : Double?,
    val rain : Double?,
    val snow : Double?
)
