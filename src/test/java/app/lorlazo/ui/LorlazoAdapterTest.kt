/*
 * Checks the train table adapter's countdown text and its choice of next trip, using fixed clocks.
 * The five trips include an unparsable time and one just after midnight.
 */
package app.lorlazo.ui

import app.transit.domain.ClockProvider
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoDirectTripV2
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2.RouteTypeV2
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LorlazoAdapterTest {
    /**
     * Only getNow and getJodaNow return the fixed time. The other members throw, so a test fails
     * if the adapter reaches them.
     */
    private fun clock(now: DateTime) = object : ClockProvider {
        override fun getNow() = now
        override fun getJodaNow() = now
        override fun zonedNow(zoneId: java.time.ZoneId) = throw UnsupportedOperationException()
        override fun zonedNowById(zoneId: String) = throw UnsupportedOperationException()
        override fun currentInstant() = throw UnsupportedOperationException()
        override val defaultZone: java.time.ZoneId get() = throw UnsupportedOperationException()
    }

    private val info = LorlazoScheduledInfoV2("A", "B", "20261216", RouteTypeV2.Direct).apply {
        // The trips by index are 0 at 07:00, 1 "bad", 2 at 08:30, 3 at 23:50 and 4 at 00:20.
        directTrips = listOf("07:00", "bad", "08:30", "23:50", "00:20").map { LorlazoDirectTripV2("C2", it, "", "0.33", false) }
    }
    private val evening = clock(DateTime(2026, 12, 16, 23, 55))

    @Test
    fun theCountdownGivesMinutesHoursOrNoneAndCountsAfterMidnightTrainsOnTheNextDay() {
        val morning = clock(DateTime(2026, 12, 16, 7, 15))
        // At 07:15, the 07:00 trip has gone and shows --. 08:00 is 45 minutes away and shows 45m,
        // while 08:30, 75 minutes away, shows +1h.
        assertEquals("--", LorlazoAdapter.formatRemaining("07:00", info, morning))
        assertEquals("45m", LorlazoAdapter.formatRemaining("08:00", info, morning))
        assertEquals("+1h", LorlazoAdapter.formatRemaining("08:30", info, morning))
        assertEquals("--", LorlazoAdapter.formatRemaining("bad", info, morning))
        // At 23:55, the 00:20 trip is read as the next day, 25 minutes ahead.
        assertEquals("25m", LorlazoAdapter.formatRemaining("00:20", info, evening))
        // The part after the point counts minutes, so 1.25 gives 60 + 25 = 85.
        assertEquals("85", LorlazoAdapter.elapsedToMinutes("1.25"))
    }

    @Test
    fun theNextTripIsTheFirstStillToLeaveOrTheFirstOfAll() {
        // At 07:15 the unparsable entry is skipped and index 2 is next. At 23:55 only index 4
        // remains. At 03:00 the next day every trip has gone, so the first is chosen.
        assertEquals(2, LorlazoAdapter(info, clock(DateTime(2026, 12, 16, 7, 15))).findNextTripIndex())
        assertEquals(4, LorlazoAdapter(info, evening).findNextTripIndex())
        assertEquals(0, LorlazoAdapter(info, clock(DateTime(2026, 12, 17, 3, 0))).findNextTripIndex())
    }
}
