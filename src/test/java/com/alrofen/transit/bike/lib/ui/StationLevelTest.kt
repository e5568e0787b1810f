/*
 * Checks BikeStationMapFragment.getStatusColor as a plain JVM test, with no Robolectric runner.
 */
package com.alrofen.transit.bike.lib.ui

import com.alrofen.transit.bike.R
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class StationLevelTest {
    /**
     * status defaults to 1, the value these checks grade by count.
     */
    private fun station(bikes: Int, docks: Int, status: Int = 1) = BikeStationStatus("1", "1", status, bikes, docks)

    @Test
    fun bikesAndDocksAreLowUpToThreeMediumUpToFiveHighFromSixAndAClosedStationIsUnavailable() {
        // Each count is tried once as bikes with true and once as docks with false, with the other
        // count making up 12. For these pairs the Boolean decides which count is graded. A station
        // with status 0, or no station at all, is unavailable whatever the counts.
        val levels = listOf(3 to R.color.station_low, 4 to R.color.station_medium, 5 to R.color.station_medium, 6 to R.color.station_high)
        for ((count, level) in levels) {
            assertEquals(level, BikeStationMapFragment.getStatusColor(station(bikes = count, docks = 12 - count), true))
            assertEquals(level, BikeStationMapFragment.getStatusColor(station(bikes = 12 - count, docks = count), false))
        }
        assertEquals(R.color.station_unavailable, BikeStationMapFragment.getStatusColor(station(bikes = 8, docks = 4, status = 0), true))
        assertEquals(R.color.station_unavailable, BikeStationMapFragment.getStatusColor(null, false))
    }
}
