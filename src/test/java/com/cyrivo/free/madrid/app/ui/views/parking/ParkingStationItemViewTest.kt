/*
 * Checks how ParkingStationItemView shows a car park's free places: the count as text, or -- when
 * the count is null, with a text colour chosen by band.
 */
package com.cyrivo.free.madrid.app.ui.views.parking

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ParkingStationItemViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh item view for a station where only freePlaces varies, and returns the Q3 text
     * paired with its current colour.
     */
    private fun shown(freePlaces: Int?) = ParkingStationItemView(context).run {
        setParkingStation(ParkingStation("P", "Car park", "Street 1", "40.4155", "-3.7074", freePlaces))
        findViewById<TextView>(R.id.Q3).let { it.text.toString() to it.currentTextColor }
    }

    private fun color(res: Int) = ContextCompat.getColor(context, res)

    @Test
    fun freePlacesAreColouredByLevel() {
        // The cases sit on the band edges: null gives -- in d, 49 is in c, both 50 and 99 are in
        // e, and 100 is in parking_many_free, so the bands are under 50, 50 through 99, and 100
        // and up.
        assertEquals("--" to color(R.color.d), shown(null))
        assertEquals("49" to color(R.color.c), shown(49))
        assertEquals("50" to color(R.color.e), shown(50))
        assertEquals("99" to color(R.color.e), shown(99))
        assertEquals("100" to color(R.color.parking_many_free), shown(100))
    }
}
