/*
 * Walks the bus stop map screen. Nearby stop markers load, tapping one lists its lines, and
 * choosing a line draws that line's stops and hides the nearby ones. Tapping a line stop then
 * shows its code and opens its arrivals. Both marker maps are read from the activity, keyed by
 * marker with the stop as value. Back is expected to undo the line view before anything else.
 */
package com.cyrivo.free.madrid.app.ui.activities.emt

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrivo.free.madrid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class BusEmtBusStopMapSearchActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun stopsAroundShowTheirLinesALineIsDrawnAndAStopOpensItsArrivals() {
        val activity = Robolectric.buildActivity(BusEmtBusStopMapSearchActivity::class.java).setup().get()
        settle { activity.getStopMarkers().isNotEmpty() }
        // The stand-in's stops within reach of the map's centre (Cibeles).
        assertEquals(setOf("73", "74", "75"), activity.getStopMarkers().values.map { it.stopId }.toSet())

        val cibeles = activity.getStopMarkers().entries.single { it.value.stopId == "74" }.key
        // onMarkerClick is called directly, in place of a tap on the map, so no map rendering is
        // needed.
        activity.onMarkerClick(cibeles)
        val lines = activity.findViewById<LinearLayout>(R.id.floatingLinesHolderLl)
        settle { lines.childCount == 2 }
        val line27 = (0 until lines.childCount).map { lines.getChildAt(it).findViewById<TextView>(R.id.lineButtonTv) }.single { it.text == "27" }
        line27.performClick()
        // Line 27 is drawn both ways, four stops each.
        settle { activity.getLineStopMarkers().size == 8 }
        // While a line is shown, none of the nearby stop markers may stay visible.
        assertTrue(activity.getStopMarkers().keys.none { it.isVisible })

        val atocha = activity.getLineStopMarkers().entries.first { it.value.name == "Atocha" }.key
        activity.onMarkerClick(atocha)
        assertEquals("80", activity.findViewById<TextView>(R.id.stopCodeTv).text.toString())
        activity.findViewById<View>(R.id.searchFab).performClick()
        // The search button starts arrivals for the stop just tapped, code 80, not for the earlier
        // stop 74.
        val arrivals = shadowOf(activity).nextStartedActivity
        assertEquals(BusEmtArrivesActivity::class.java.name, arrivals.component?.className)
        assertEquals("80", arrivals.getStringExtra("STOP_ID"))

        // Back leaves the line first, bringing the stops around back.
        activity.onBackPressed()
        assertTrue(activity.getLineStopMarkers().isEmpty())
        assertTrue(activity.getStopMarkers().keys.all { it.isVisible })
    }
}
