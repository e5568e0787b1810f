/*
 * Computes sun and moon data by running SunMoonEngine several times at one location. Four runs,
 * one per twilight setting, at the instant TimeFormatter.toNoonUtc derives for the day supply
 * rise, set, noon and midnight times. One run at dateUtc supplies current positions, phase and
 * illumination. Two runs at the noon run's moonrise and moonset instants give the moon's azimuth
 * at those moments. Radian results are converted with toDegrees before being packed into
 * SunAndMoonData.
 */
package app.weather.service

import astro.TimeFormatter
import astro.engine.SunMoonEngine
import astro.engine.SunMoonEngine.Twilight
import astro.toDegrees
import astro.toRadians
import com.torravel.weather.domain.entities.SunAndMoonData
import java.time.ZonedDateTime

class SunAndMoonCalculatorImpl : SunAndMoonCalculator {

    /**
     * Creates a fresh engine per call, so runs share no state. Date fields are read as they stand,
     * with no zone conversion, and only whole seconds are used. Longitude is passed before
     * latitude, both in radians.
     */
    private fun calculateAtTwilight(
        dateUtc: ZonedDateTime,
        lat: Double,
        lng: Double,
        twilight: Twilight = Twilight.HORIZON_34arcmin
    ): SunMoonEngine {
        val mt = SunMoonEngine(
            dateUtc.year,
            dateUtc.monthValue,
            dateUtc.dayOfMonth,
            dateUtc.hour,
            dateUtc.minute,
            dateUtc.second,
            lng.toRadians(),
            lat.toRadians()
        )
        // Twilight is set before compute. Without a twilight argument the HORIZON_34arcmin default
        // applies, as it does for m, mm, mlm and mls.
        mt.setTwilight(twilight)
        mt.compute()
        return mt
    }

    /**
     * Delegates unchanged to computeSunAndMoon, which can also be called directly on the
     * implementation.
     */
    override fun calculate(
        dateUtc: ZonedDateTime,
        lat: Double,
        lng: Double,
        timeZoneId: String
    ): SunAndMoonData = computeSunAndMoon(dateUtc, lat, lng, timeZoneId)

    fun computeSunAndMoon(
        dateUtc: ZonedDateTime,
        lat: Double,
        lng: Double,
        timeZoneId: String
    ): SunAndMoonData {
        val localNoonUtc = TimeFormatter.toNoonUtc(dateUtc, timeZoneId)
        val m = calculateAtTwilight(localNoonUtc, lat, lng)
        val cm = calculateAtTwilight(localNoonUtc, lat, lng, Twilight.TWILIGHT_CIVIL)
        val nm = calculateAtTwilight(localNoonUtc, lat, lng, Twilight.TWILIGHT_NAUTICAL)
        val am = calculateAtTwilight(localNoonUtc, lat, lng, Twilight.TWILIGHT_ASTRONOMICAL)

        // mm uses dateUtc itself, not noon. So azimuth, altitude, right ascension, declination,
        // phase, illumination and sun distance describe the given moment.
        val mm = calculateAtTwilight(dateUtc, lat, lng)
        val mlm = calculateAtTwilight(SunMoonEngine.getUtcDateTime(m.moonrise), lat, lng)
        val mls = calculateAtTwilight(SunMoonEngine.getUtcDateTime(m.moonset), lat, lng)

        val sunRise = SunMoonEngine.getUtcDateTime(m.sunrise)
        val sunSet = SunMoonEngine.getUtcDateTime(m.sunset)
        val sunRa = mm.sunRightAscension.toDegrees()
        val sunDec = mm.sunDeclination.toDegrees()
        val nS = SunMoonEngine.getUtcDateTime(m.solarNoon)
        val nAngle = m.noonAngle.toDegrees()
        val nAlt = m.noonAltitude
        val mRise = SunMoonEngine.getUtcDateTime(m.moonrise)
        val mSet = SunMoonEngine.getUtcDateTime(m.moonset)
        val mDist = 149597870.691 * m.distanceAu
        val mPhase = mm.moonPhase
        val mIllumination = mm.moonIllumination
        val sunAz = mm.azimuth.toDegrees()
        val sunAlt = mm.altitude.toDegrees()
        // Despite their names, moonrise and moonset here are azimuths in degrees from the runs at
        // those instants. They are stored as moonrise1 and moonset1, while the times go into
        // moonrise and moonset.
        val moonrise = mlm.azimuth.toDegrees()
        val moonset = mls.azimuth.toDegrees()
        val mSu = SunMoonEngine.getUtcDateTime(m.midnight)
        val mSa = m.midnightAngle.toDegrees()

        val cr = SunMoonEngine.getUtcDateTime(cm.sunrise)
        val cs = SunMoonEngine.getUtcDateTime(cm.sunset)

        val nr = SunMoonEngine.getUtcDateTime(nm.sunrise)
        val ns = SunMoonEngine.getUtcDateTime(nm.sunset)

        val ar = SunMoonEngine.getUtcDateTime(am.sunrise)
        val `as` = SunMoonEngine.getUtcDateTime(am.sunset)

        return SunAndMoonData(
            dateUtc = dateUtc,
            sunRise = sunRise,
            sunSet = sunSet,
            sunRa = sunRa,
            sunDec = sunDec,
            solarNoon = nS,
            noonAngle = nAngle,
            noonAltitude = nAlt,
            moonrise = mRise,
            moonset = mSet,
            distance = mDist,
            moonPhase = mPhase,
            illumination = mIllumination,
            sunAz = sunAz,
            sunAlt = sunAlt,
            moonrise1 = moonrise,
            moonset1 = moonset,
            midnight = mSu,
            midnightSun = mSa,
            civilRise = cr,
            civilSet = cs,
            nauticalRise = nr,
            nauticalSet = ns,
            astronomicalRise = ar,
            astronomicalSet = `as`,
            sunDistAu = mm.sunDistanceAu,
            moonTransit = SunMoonEngine.getUtcDateTime(m.moonTransit),
            moonMaxElevDegrees = m.moonTransitAltitude,
        )
    }

}
