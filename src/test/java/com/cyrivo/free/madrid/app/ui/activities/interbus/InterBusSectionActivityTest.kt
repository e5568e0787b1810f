package com.cyrivo.free.madrid.app.ui.activities.interbus

import com.alrofen.transit.interbus.lib.ui.InterBusLineInfoActivity
import com.cyrivo.free.madrid.R
import fragments.InterBusStopsMapFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.selectBottomTab
import testing.settle
import testing.settleMarkers
import testing.shownLists
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class InterBusSectionActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun tabsShowFavouritesLinesAndStopsAndOpenTheirScreens() {
        val activity = Robolectric.buildActivity(InterBusSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        settle { "No favourite stops yet" in shownTexts(root) }
        assertEquals("Favourite stops", activity.supportActionBar!!.title)

        selectBottomTab(root, R.id.menu_lines)
        settle { "657" in shownTexts(root) }
        assertEquals("Lines", activity.supportActionBar!!.title)
        // single() requires exactly one list on screen. findViewHolderForAdapterPosition gives
        // null for a row not laid out, and the !! turns that into a failure.
        shownLists(root).single().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val line = shadowOf(activity).nextStartedActivity
        assertEquals(InterBusLineInfoActivity::class.java.name, line.component!!.className)
        assertEquals("CRTM_8__657___", line.getStringExtra("INTERBUS_LINE_ID_EXTRA"))

        selectBottomTab(root, R.id.menu_stops_map)
        // The fragment is awaited until resumed before it is cast and its markers are read.
        settle { activity.supportFragmentManager.findFragmentByTag("EvroTixTab")?.isResumed == true }
        val map = activity.supportFragmentManager.findFragmentByTag("EvroTixTab") as InterBusStopsMapFragment
        val markers = settleMarkers(map) { it.size == 3 }
        // Marker titles join the stop code and name with a dash, in the order the markers come
        // back.
        assertEquals(listOf("101 - Moncloa", "102 - Aravaca", "103 - Pozuelo"), markers.map { it.title })
    }
}
