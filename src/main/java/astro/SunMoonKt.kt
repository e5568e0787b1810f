/*
 * Turns rise and set times into a progress ratio through the visible period, then maps that ratio
 * onto a fixed arc of normalized x,y points. isSunUp and isMoonUp test visibility at a given
 * instant.
 */
package astro

import com.torravel.weather.domain.entities.SunAndMoonData
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Divides minutes since sunrise by minutes of daylight, using LocalDateTime, so zone offsets are
 * ignored. For a 6:00 rise, an 18:00 set and a 12:00 now, the result is 360/720 = 0.5.
 */
fun SunAndMoonData.sunProgress(): Double {
    val totalMinutesOfSun = Duration.between(sunRiseUtcDate.toLocalDateTime(), sunSetUtcDate.toLocalDateTime()).toMinutes()
    val minutesFromSunrise = Duration.between(sunRiseUtcDate.toLocalDateTime(), utcDateTime.toLocalDateTime()).toMinutes()
    val progress: Double = minutesFromSunrise.toDouble() / totalMinutesOfSun

    return progress
}


/**
 * Progress 0 gives about (0.0015, 0.99), 0.5 gives (0.5, 0) at a 90 degree angle, and 1 gives
 * about (0.998, 0.99).
 */
private fun phaseCoordinates(progress: Double): Pair<Double, Double> {
    val top = 64f
    val middle = 116f
    val bottom = 154f
    val center = 81f
    val expand = 2f

    val angSun = top / 2 + middle * progress
    val sunDx = Math.sin(Math.toRadians(angSun)) * bottom - center
    val sunY = 73f - sunDx

    val sunX = (262f / expand - Math.cos(Math.toRadians(angSun)) * bottom) / 262f
    val sunY2 = sunY / 73f

    return Pair(sunX, sunY2)
}


fun SunAndMoonData.moonPhasePoint(): Pair<Double, Double> {
    return phaseCoordinates(moonProgress())
}

fun SunAndMoonData.sunPhasePoint(): Pair<Double, Double> {
    return phaseCoordinates(sunProgress())
}

fun SunAndMoonData.isMoonUp(dateUtc: ZonedDateTime): Boolean {
    return dateUtc.isAfter(moonRiseUtcDate) && dateUtc.isBefore(moonSetUtcDate);
}

/**
 * Both bounds are strict, so an instant exactly at rise or set counts as not up.
 */
fun SunAndMoonData.isSunUp(dateUtc: ZonedDateTime): Boolean {
    return dateUtc.isAfter(sunRiseUtcDate) && dateUtc.isBefore(sunSetUtcDate);
}


fun SunAndMoonData.moonProgress(): Double {
    val totalMinutesOfDay = Duration.between(moonRiseUtcDate.toLocalDateTime(), moonSetUtcDate.toLocalDateTime()).toMinutes()
    val minutesFromSunrise = Duration.between(moonRiseUtcDate.toLocalDateTime(), utcDateTime.toLocalDateTime()).toMinutes()
    val progress: Double = minutesFromSunrise.toDouble() / totalMinutesOfDay

    return progress
}
