/*
 * Contract turning a UTC time, coordinates and time-zone id into SunAndMoonData.
 */
package app.weather.service

import com.torravel.weather.domain.entities.SunAndMoonData
import java.time.ZonedDateTime

interface SunAndMoonCalculator {
    fun calculate(dateUtc: ZonedDateTime, lat: Double, lng: Double, timeZoneId: String): SunAndMoonData
}
