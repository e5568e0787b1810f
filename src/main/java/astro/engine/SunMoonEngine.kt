package astro.engine

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.tan

/**
 * Sun and moon for one UTC instant and place (longitude and latitude in radians, east and north
 * positive), from the low-precision formulas of the Astronomical Almanac: the sun to about 0.01°,
 * the moon to about 0.3°. After [compute], the position fields hold the values at the instant and
 * the event fields (Julian days) the rise, set and transits found from 12 hours before the instant
 * onwards, so an instant at local noon gives the events of that local day.
 */
class SunMoonEngine(
    year: Int,
    month: Int,
    day: Int,
    hour: Int,
    minute: Int,
    second: Int,
    private val lng: Double,
    private val lat: Double,
) {
    /** Altitude of the sun's centre for its rise and set, in degrees. */
    enum class Twilight(val degrees: Double) {
        /** Refraction (34') and the sun's semi-diameter (16'). */
        HORIZON_34arcmin(-50.0 / 60.0),
        TWILIGHT_CIVIL(-6.0),
        TWILIGHT_NAUTICAL(-12.0),
        TWILIGHT_ASTRONOMICAL(-18.0),
    }

    private val jd: Double = ZonedDateTime.of(year, month, day, hour, minute, second, 0, ZoneOffset.UTC)
        .toEpochSecond() / 86400.0 + JD_UNIX_EPOCH
    private var twilight = Twilight.HORIZON_34arcmin

    var sunrise = 0.0; private set
    var sunset = 0.0; private set
    var solarNoon = 0.0; private set
    var midnight = 0.0; private set
    var moonrise = 0.0; private set
    var moonset = 0.0; private set
    var moonTransit = 0.0; private set

    /** Sun's equatorial coordinates at the instant, radians. */
    var sunRightAscension = 0.0; private set
    var sunDeclination = 0.0; private set
    /** Earth–sun distance at the instant, AU. */
    var sunDistanceAu = 0.0; private set
    /** Sun's azimuth (radians, from north through east) and altitude (degrees) at solar noon. */
    var noonAngle = 0.0; private set
    var noonAltitude = 0.0; private set
    /** Sun's altitude at solar midnight, radians (above 0: midnight sun). */
    var midnightAngle = 0.0; private set
    /** Moon's azimuth (from north through east) and altitude at the instant, radians. */
    var azimuth = 0.0; private set
    var altitude = 0.0; private set
    /** Earth–moon distance at the instant, AU. */
    var distanceAu = 0.0; private set
    /** Moon's age at the instant in percent of the synodic month (0 new, 50 full). */
    var moonPhase = 0.0; private set
    /** Lit fraction of the moon's disc at the instant, 0 to 1. */
    var moonIllumination = 0.0; private set
    /** Moon's altitude at its transit, degrees. */
    var moonTransitAltitude = 0.0; private set

    fun setTwilight(twilight: Twilight) {
        this.twilight = twilight
    }

    fun compute() {
        val sun = sun(jd)
        sunRightAscension = sun.ra
        sunDeclination = sun.dec
        sunDistanceAu = sun.distance
        val moon = moon(jd)
        val moonHorizontal = horizontal(jd, moon)
        azimuth = moonHorizontal.first
        altitude = moonHorizontal.second - asin(sin(moon.parallax) * cos(moonHorizontal.second))
        distanceAu = moon.distance / AU_KM
        val elongation = norm360(Math.toDegrees(moon.longitude - sun.longitude))
        moonPhase = elongation / 3.6
        moonIllumination = (1 - cos(Math.toRadians(elongation))) / 2

        val sunH0 = twilight.degrees
        solarNoon = transit(jd) { hourAngle(it, sun(it)) }
        midnight = transit(jd) { hourAngle(it, sun(it)) - PI }
        sunrise = crossing(jd, rising = true, fallback = solarNoon) { sunAltitude(it) - sunH0 }
        sunset = crossing(jd, rising = false, fallback = solarNoon) { sunAltitude(it) - sunH0 }
        horizontal(solarNoon, sun(solarNoon)).let {
            noonAngle = it.first
            noonAltitude = Math.toDegrees(it.second)
        }
        midnightAngle = horizontal(midnight, sun(midnight)).second

        moonTransit = transit(jd) { hourAngle(it, moon(it)) }
        moonTransitAltitude = Math.toDegrees(horizontal(moonTransit, moon(moonTransit)).second)
        // Rise and set of the upper limb: refraction and semi-diameter less the parallax.
        moonrise = crossing(jd, rising = true, fallback = moonTransit) { moonAltitudeAboveHorizon(it) }
        moonset = crossing(jd, rising = false, fallback = moonTransit) { moonAltitudeAboveHorizon(it) }
    }

    private class Position(val ra: Double, val dec: Double, val longitude: Double, val distance: Double, val parallax: Double = 0.0)

    private fun sunAltitude(t: Double) = Math.toDegrees(horizontal(t, sun(t)).second)

    private fun moonAltitudeAboveHorizon(t: Double): Double {
        val moon = moon(t)
        val h0 = 0.7275 * Math.toDegrees(moon.parallax) - 34.0 / 60.0
        return Math.toDegrees(horizontal(t, moon).second) - h0
    }

    /** Azimuth from north through east and altitude, radians. */
    private fun horizontal(t: Double, p: Position): Pair<Double, Double> {
        val h = hourAngle(t, p)
        val alt = asin(sin(lat) * sin(p.dec) + cos(lat) * cos(p.dec) * cos(h))
        val az = atan2(sin(h), cos(h) * sin(lat) - tan(p.dec) * cos(lat)) + PI
        return az to alt
    }

    /** Local hour angle in (-PI, PI]. */
    private fun hourAngle(t: Double, p: Position): Double {
        val gmst = 280.46061837 + 360.98564736629 * (t - J2000)
        return normPi(Math.toRadians(gmst) + lng - p.ra)
    }

    /** First time from 12 h before [t0] on where [f] crosses zero upwards (rising) or downwards. */
    private fun crossing(t0: Double, rising: Boolean, fallback: Double, f: (Double) -> Double): Double {
        var t = t0 - 0.5
        var v = f(t)
        while (t < t0 + 1.0) {
            val next = t + STEP
            val w = f(next)
            if ((rising && v < 0 && w >= 0) || (!rising && v >= 0 && w < 0)) return t + STEP * v / (v - w)
            t = next
            v = w
        }
        return fallback
    }

    /** First time from 12 h before [t0] on where the hour angle given by [h] passes zero. */
    private fun transit(t0: Double, h: (Double) -> Double): Double {
        var t = t0 - 0.5
        var v = normPi(h(t))
        while (t < t0 + 1.0) {
            val next = t + STEP
            val w = normPi(h(next))
            if (v < 0 && w >= 0 && abs(v) < PI / 2) return t + STEP * v / (v - w)
            t = next
            v = w
        }
        return t0
    }

    private fun sun(t: Double): Position {
        val d = t - J2000
        val g = Math.toRadians(357.529 + 0.98560028 * d)
        val l = Math.toRadians(280.459 + 0.98564736 * d + 1.915 * sin(g) + 0.020 * sin(2 * g))
        val e = Math.toRadians(23.439 - 0.00000036 * d)
        val r = 1.00014 - 0.01671 * cos(g) - 0.00014 * cos(2 * g)
        return Position(atan2(cos(e) * sin(l), cos(l)), asin(sin(e) * sin(l)), l, r)
    }

    private fun moon(t: Double): Position {
        val c = (t - J2000) / 36525.0
        fun s(a: Double, b: Double) = sin(Math.toRadians(a + b * c))
        fun k(a: Double, b: Double) = cos(Math.toRadians(a + b * c))
        val lambda = Math.toRadians(218.32 + 481267.881 * c + 6.29 * s(135.0, 477198.87) - 1.27 * s(259.3, -413335.36) +
            0.66 * s(235.7, 890534.22) + 0.21 * s(269.9, 954397.74) - 0.19 * s(357.5, 35999.05) - 0.11 * s(186.5, 966404.03))
        val beta = Math.toRadians(5.13 * s(93.3, 483202.02) + 0.28 * s(228.2, 960400.89) - 0.28 * s(318.3, 6003.15) -
            0.17 * s(217.6, -407332.21))
        val parallax = Math.toRadians(0.9508 + 0.0518 * k(134.9, 477198.85) + 0.0095 * k(259.2, -413335.38) +
            0.0078 * k(235.7, 890534.23) + 0.0028 * k(269.9, 954397.70))
        val e = Math.toRadians(23.439 - 0.013 * c)
        val ra = atan2(sin(lambda) * cos(e) - tan(beta) * sin(e), cos(lambda))
        val dec = asin(sin(beta) * cos(e) + cos(beta) * sin(e) * sin(lambda))
        return Position(ra, dec, lambda, EARTH_RADIUS_KM / sin(parallax), parallax)
    }

    companion object {
        private const val JD_UNIX_EPOCH = 2440587.5
        private const val J2000 = 2451545.0
        private const val STEP = 5.0 / 1440.0
        private const val AU_KM = 149597870.691
        private const val EARTH_RADIUS_KM = 6378.14

        private fun norm360(a: Double) = a - 360.0 * floor(a / 360.0)
        private fun normPi(a: Double) = a - 2 * PI * floor((a + PI) / (2 * PI))

        /** The UTC date and time of a Julian day. */
        fun getUtcDateTime(julianDay: Double): ZonedDateTime =
            Instant.ofEpochMilli(((julianDay - JD_UNIX_EPOCH) * 86400000.0).roundToLong()).atZone(ZoneOffset.UTC)
    }
}
