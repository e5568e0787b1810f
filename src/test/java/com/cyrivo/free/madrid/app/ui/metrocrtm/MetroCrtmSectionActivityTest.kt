/*
 * Drives the metro section screen under Robolectric, switching bottom tabs and waiting with settle
 * until the loaded content appears. The first class covers the planner, routes, graphic maps and
 * fares tabs. The second class reaches a map tab only through the section's TabsViewModel and
 * follows a tap on a stop marker. Each test builds a fresh activity, so no tab state carries over
 * between tests, while startServer calls useStandInServer once per class.
 */
package com.cyrivo.free.madrid.app.ui.metrocrtm

import android.widget.AutoCompleteTextView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.GenericStaticMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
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
class MetroCrtmSectionActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("container_base_url", "functions_base_url")
        }
    }

    /** Picks the suggestion called [name] from the field's list, as a tap on it would. */
    private fun pick(field: AutoCompleteTextView, name: String) {
        // A ListView over the field's own adapter serves as the parent view that onItemClick
        // receives.
        val suggestions = android.widget.ListView(field.context).apply { adapter = field.adapter }
        // first throws if no suggestion's toString equals name, so a misspelt or missing station
        // fails the test here.
        val position = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == name }
        field.onItemClickListener.onItemClick(suggestions, null, position, position.toLong())
    }

    @Test
    fun plannerTabShowsTheRideBetweenTwoStations() {
        val activity = Robolectric.buildActivity(MetroCrtmSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        selectBottomTab(root, R.id.nav_route_planner)
        // The planner counts as ready once the origin field's adapter holds 5 suggestions; the ?.
        // calls keep the condition false while the field or its adapter is not there yet.
        settle { activity.findViewById<AutoCompleteTextView>(R.id.fromTxt)?.adapter?.count == 5 }
        assertEquals("Route planner", activity.supportActionBar!!.title)

        pick(activity.findViewById(R.id.fromTxt), "Sol")
        pick(activity.findViewById(R.id.toTxt), "Antón Martín")
        // The header with both station names appears only once the ride has been worked out, so
        // the step texts are read after it.
        settle { shownTexts(root).contains("Sol → Antón Martín") }
        // Joining every shown text gives each assertion a failure message listing the whole
        // screen.
        val texts = shownTexts(root).joinToString("\n")
        // Line 1 from Sol, two stops to Antón Martín, under the route's time and distance; its operators below the steps.
        assertTrue(texts, texts.contains("Take 1 at Sol towards Antón Martín, 2 stops, to Antón Martín"))
        assertTrue(texts, texts.contains(" min · 697 m") && texts.contains("Operators"))
    }

    @Test
    fun routesTabListsTheMetroAndLightRailLinesOnly() {
        val activity = Robolectric.buildActivity(MetroCrtmSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        selectBottomTab(root, R.id.nav_routes)
        settle { shownTexts(root).containsAll(listOf("1", "ML1")) }
        assertFalse(shownTexts(root).contains("657"))
    }

    @Test
    fun graphicMapsOpenTheChosenMapAndFaresShowTheirPages() {
        val activity = Robolectric.buildActivity(MetroCrtmSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        selectBottomTab(root, R.id.nav_graphic_maps)
        // Exactly one list must be shown, holding 5 maps; singleOrNull yields null while there are
        // none or several.
        settle { shownLists(root).singleOrNull()?.adapter?.itemCount == 5 }
        shownLists(root).single().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // peekNextStartedActivity leaves the intent queued; nextStartedActivity below takes it
        // off.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(GenericStaticMapActivity::class.java.name, opened.component!!.className)
        // The map screen is started with the captured intent and must not finish, which shows it
        // accepts what the list put in the intent.
        val map = Robolectric.buildActivity(GenericStaticMapActivity::class.java, opened).setup().get()
        assertFalse(map.isFinishing)

        // Fares is reached from the same section activity after the map list was used.
        selectBottomTab(root, R.id.nav_fares)
        settle { shownTexts(root).containsAll(listOf("Fares", "Hours")) }
        assertTrue(shownTexts(root).any { it.startsWith("Metro fares") })
    }
}

@RunWith(RobolectricTestRunner::class)
class EvroTixWithTripShapesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Only container_base_url is passed here, unlike the first class.
            useStandInServer("container_base_url")
        }
    }

    @Test
    fun theShapesMapShowsTheLinesStopsAndOpensAStopsTimes() {
        val activity = Robolectric.buildActivity(MetroCrtmSectionActivity::class.java).setup().get()
        // No menu item leads to this tab (see the README): it is chosen through the section's tab model.
        activity.getViewModel<app.metro.planner.TabsViewModel>().setTab(app.metro.planner.Tab.EvroTixTab)
        // The fragment is found by the tab's tag and must be resumed before its markers are read.
        settle { activity.supportFragmentManager.findFragmentByTag(app.metro.planner.Tab.EvroTixTab.tag)?.isResumed == true }
        val shapesMap = activity.supportFragmentManager.findFragmentByTag(app.metro.planner.Tab.EvroTixTab.tag)
            as ui.evrotix.EvroTixWithTripShapesFragment
        // as? skips markers whose tag is not a UnivUiStop; the wait ends once a marker for Sol
        // exists.
        val markers = settleMarkers(shapesMap) { markers ->
            markers.any { (it.tag as? com.torravel.univ.domain.entities.UnivUiStop)?.stop?.name == "Sol" }
        }
        // Calling onInfoWindowClick directly does what a tap on that marker's info window would.
        shapesMap.onInfoWindowClick(markers.first { (it.tag as? com.torravel.univ.domain.entities.UnivUiStop)?.stop?.name == "Sol" })
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(com.torravel.univ.lib.ui.DefaultSecondLevelActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
