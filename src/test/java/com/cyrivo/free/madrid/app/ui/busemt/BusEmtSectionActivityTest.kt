/*
 * Covers two tabs of the city bus section. The routes test follows the same steps as the
 * interurban one: it waits for the empty favourites text, picks the routes tab, checks the list
 * and opens the first route. The map test finds the EvroTixFragment by its Map tag and waits for
 * the marker of the stop whose humanId is 72. It then calls onInfoWindowClick on that marker,
 * which must start DefaultSecondLevelActivity.
 */
package com.cyrivo.free.madrid.app.ui.busemt

import com.cyrivo.free.madrid.R
import com.torravel.univ.lib.ui.DefaultSecondLevelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.settleMarkers
import testing.selectBottomTab
import testing.shownLists
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class BusEmtSectionActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun routesTabListsTheCityRoutesAndOpensTheChosenRoute() {
        val activity = Robolectric.buildActivity(BusEmtSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        settle { shownTexts(root).any { it.startsWith("No favourite stops yet") } }

        selectBottomTab(activity.window.decorView, R.id.W2)
        // N2 is waited on as the sign that the route list has loaded; the first row, tapped below,
        // is route 27 according to its route_id.
        settle { "N2" in shownTexts(root) }
        assertEquals("Routes", activity.supportActionBar!!.title)
        assertTrue(shownTexts(root).containsAll(listOf("27", "Embajadores - Plaza de Castilla")))

        val list = shownLists(root).single()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultSecondLevelActivity::class.java.name, opened.component!!.className)
        assertEquals("EMT_27", opened.getStringExtra("route_id"))
    }

    @Test
    fun mapTabShowsTheStopsInViewAndOpensAStopsTimes() {
        val activity = Robolectric.buildActivity(BusEmtSectionActivity::class.java).setup().get()
        selectBottomTab(activity.window.decorView, R.id.Y2)
        // The fragment must be resumed, not only added, before its markers are looked for.
        settle { activity.supportFragmentManager.findFragmentByTag("Map")?.isResumed == true }
        val stopsMap = activity.supportFragmentManager.findFragmentByTag("Map") as app.evrotix.EvroTixFragment
        // The map stand-in keeps its markers in memory; the stops map adds one per stop in view.
        val markers = settleMarkers(stopsMap) { markers ->
            markers.any { (it.tag as com.torravel.univ.domain.entities.UnivUiStop).stop.humanId == "72" }
        }
        val sol = markers.first { (it.tag as com.torravel.univ.domain.entities.UnivUiStop).stop.humanId == "72" }
        // The listener is called directly rather than through a tap, so the test depends only on
        // it and not on where the info window is drawn.
        stopsMap.onInfoWindowClick(sol)
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DefaultSecondLevelActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
