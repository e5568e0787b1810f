package com.torravel.weather.domain.entities

import java.time.ZonedDateTime

/**
 * Sun and moon times and positions for one instant and place, as SunAndMoonCalculatorImpl builds
 * them (UTC times; angles in degrees). The screen reads them under the names in the body.
 */
data class SunAndMoonData(
    val dateUtc: ZonedDateTime,
    val sunRise: ZonedDateTime,
    val sunSet: ZonedDateTime,
    val sunRa: Double,
    val sunDec: Double,
    val solarNoon: ZonedDateTime,
    val noonAngle: Double,
    val noonAltitude: Double,
    val moonrise: ZonedDateTime,
    val moonset: ZonedDateTime,
    val distance: Double,
    val moonPhase: Double,
    val illumination: Double,
    val sunAz: Double,
    val sunAlt: Double,
    val moonrise1: Double,
    val moonset1: Double,
    val midnight: ZonedDateTime,
    val midnightSun: Double,
    val civilRise: ZonedDateTime,
    val civilSet: ZonedDateTime,
    val nauticalRise: ZonedDateTime,
    val nauticalSet: ZonedDateTime,
    val astronomicalRise: ZonedDateTime,
    val astronomicalSet: ZonedDateTime,
    val sunDistAu: Double,
    val moonTransit: ZonedDateTime,
    val moonMaxElevDegrees: Double,
) {
    val utcDateTime get() = dateUtc
    val sunRiseUtcDate get() = sunRise
    val sunSetUtcDate get() = sunSet
    val civilSunRiseUtcDate get() = civilRise
    val civilSunSetUtcDate get() = civilSet
    val nauticalSunRiseUtcDate get() = nauticalRise
    val nauticalSunSetUtcDate get() = nauticalSet
    val astronomicalSunRiseUtcDate get() = astronomicalRise
    val astronomicalSunSetUtcDate get() = astronomicalSet
    val sunTransit get() = solarNoon
    val sunMaxElevDegrees get() = noonAltitude
    val moonRiseUtcDate get() = moonrise
    val moonSetUtcDate get() = moonset
    val moonRiseAzDegrees get() = moonrise1
    val moonSetAzDegrees get() = moonset1
    /** Age of the moon in percent of the synodic month: 0 new, 25 first quarter, 50 full, 75 last quarter. */
    val moonAgePercent get() = moonPhase
    val moonDistanceKm get() = distance
}
