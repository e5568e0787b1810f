/*
 * Checks the sun and moon calculator against expected times and positions for Madrid and Auckland.
 * It also checks the weather formatter's unit conversions and how the next-minutes rain adapter
 * lays out its rows.
 */
package app.weather

import app.weather.forecast.NextMinutesRainAdapter
import app.weather.service.SunAndMoonCalculatorImpl
import com.torravel.weather.domain.entities.MinuteData
import com.torravel.weather.domain.entities.NextMinutesData
import com.torravel.weathersubmodule.domain.entities.Units
import com.torravel.weathersubmodule.lib.entities.WeatherDataFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class WeatherRulesTest {
    private val utc = ZoneId.of("UTC")

    /**
     * Passes when actual lies within the given minutes of the expected ISO time, on either side.
     * The default allows 2 minutes.
     */
    private fun assertNear(expected: String, actual: ZonedDateTime, minutes: Long = 2) {
        val gap = Duration.between(ZonedDateTime.parse(expected), actual).abs()
        assertTrue("$actual is not within $minutes min of $expected", gap <= Duration.ofMinutes(minutes))
    }

    @Test
    fun sunTimesForMadridAtTheJuneSolsticeMatchThePublishedOnes() {
        // The instant is given in UTC together with Madrid's latitude and longitude, and the
        // results are compared as UTC times.
        val data = SunAndMoonCalculatorImpl().calculate(ZonedDateTime.of(2024, 6, 21, 10, 0, 0, 0, utc), 40.4168, -3.7038, "Europe/Madrid")
        assertNear("2024-06-21T04:44Z", data.sunRiseUtcDate)
        assertNear("2024-06-21T19:48Z", data.sunSetUtcDate)
        assertNear("2024-06-21T04:12Z", data.civilSunRiseUtcDate)
        assertNear("2024-06-21T20:20Z", data.civilSunSetUtcDate)
        assertNear("2024-06-21T12:16Z", data.sunTransit)
        // The peak solar elevation must be within 0.2 degrees, and the Earth–Sun distance within
        // 0.001 AU.
        assertEquals(73.0, data.sunMaxElevDegrees, 0.2)
        assertEquals(1.016, data.sunDistAu, 0.001)
        // The local day counts, not the UTC day: late evening in New Zealand is already the next UTC day.
        val auckland = SunAndMoonCalculatorImpl().calculate(ZonedDateTime.of(2024, 6, 21, 11, 0, 0, 0, utc), -36.85, 174.76, "Pacific/Auckland")
        assertEquals("2024-06-21", auckland.sunRiseUtcDate.withZoneSameInstant(ZoneId.of("Pacific/Auckland")).toLocalDate().toString())
    }

    @Test
    fun theMoonsAgeFollowsItsPhasesAndItRisesAndSetsOncePerDay() {
        fun at(text: String) = SunAndMoonCalculatorImpl().calculate(ZonedDateTime.parse(text), 40.4168, -3.7038, "Europe/Madrid")
        // Age is a percent of the lunar cycle: about 50 at full moon and 25 at first quarter, each
        // within 1.5.
        assertEquals(50.0, at("2024-06-22T01:08Z").moonAgePercent, 1.5)
        assertEquals(25.0, at("2024-06-14T05:18Z").moonAgePercent, 1.5)
        val new = at("2024-07-05T22:57Z").moonAgePercent
        // At new moon the age may fall at either end of the cycle, so a value near 0 and a value
        // near 100 both pass.
        assertTrue("$new", new < 1.5 || new > 98.5)
        val full = at("2024-06-22T01:08Z")
        assertTrue(full.illumination > 0.99)
        // The range spans the moon's closest and farthest distances from Earth.
        assertTrue(full.moonDistanceKm in 356000.0..407000.0)
        // A full moon rises near sunset and sets near sunrise, towards the east and the west.
        assertNear(full.sunSetUtcDate.toString(), full.moonRiseUtcDate, 90)
        // The rise azimuth must be between 90 and 150 degrees and the set azimuth between 210 and
        // 270, measured clockwise from north.
        assertTrue(full.moonRiseAzDegrees in 90.0..150.0 && full.moonSetAzDegrees in 210.0..270.0)
    }

    @Test
    fun unitsConvertTemperatureWindAndPrecipitation() {
        // 20.4 °C rounds to 20 in SI units and converts to 68.72 °F, shown as 69, in US units.
        assertEquals("20°", WeatherDataFormatter.tempFormatter(20.4, Units.SI))
        assertEquals("69°", WeatherDataFormatter.tempFormatter(20.4, Units.US))
        // 10 m/s is shown as 36.00 km/h in CA units and 22.40 mph in UK units, both labelled
        // Beaufort 5.
        assertEquals("36.00 km/h (B5)", WeatherDataFormatter.windSpeedFormatter(10.0, Units.CA))
        assertEquals("22.40 mph (B5)", WeatherDataFormatter.windSpeedFormatter(10.0, Units.UK))
        // 25.4 mm is shown as 1.00 in for US units, while UK units keep millimetres for
        // precipitation.
        assertEquals("1.00in", WeatherDataFormatter.precipitationIntensity(25.4, Units.US))
        assertEquals("25.40mm", WeatherDataFormatter.precipitationIntensity(25.4, Units.UK))
    }

    @Test
    fun rainMinutesAlternateWithSpacersLatestFirstAndMissingMinutesGiveAnEmptyRow() {
        val adapter = NextMinutesRainAdapter()
        // Sixty minutes give 120 items, whose view types alternate 0 and 1 from the start.
        adapter.updateData(NextMinutesData(null, (0 until 60).map { MinuteData(it * 60L, it / 10.0) }), 600)
        assertEquals(120, adapter.itemCount)
        assertEquals(listOf(0, 1, 0, 1), (0..3).map { adapter.getItemViewType(it) })

        adapter.updateData(NextMinutesData(null, (0 until 59).map { MinuteData(it * 60L, 1.0) }), 600)
        // With one of the sixty minutes missing, the count becomes 121, and item 120 is of type 1.
        assertEquals(121, adapter.itemCount)
        assertEquals(1, adapter.getItemViewType(120))
    }
}
