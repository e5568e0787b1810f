/*
 * Opens the second-level activity on two screens, a stop's times and a route's trip shapes, always
 * through the intent its own start method queues from a plain host activity. The stop screen's
 * stop is fetched first from the TransitDataSource bound in Koin. Assertions read shown texts, the
 * route chips found by walking the view tree, and the map reached through the shapes fragment's
 * child fragment manager.
 */
package com.torravel.univ.lib.ui

import android.Manifest
import android.view.View
import android.view.ViewGroup
import app.transit.TransitDataSource
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.chip.Chip
import com.torravel.univ.domain.entities.UnivAgencyAndId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success
import route.stops.RouteTripShapesFragment
import testing.settle
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class DefaultSecondLevelActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once, before any test in the class.
            useStandInServer()
        }
    }

    @Test
    fun stopTimesScreenShowsTheStopItsRoutesAndItsTimes() {
        // Fetched through the data source bound in Koin; the cast to Success throws if the fetch
        // fails.
        val stops = runBlocking { GlobalContext.get().get<TransitDataSource>().fetchStops(AppDependencies.emtAgency) }
        val stop = (stops as Success).value.first { it.stop.humanId == "74" }

        // A plain activity serves as the caller, so the intent queued by startStopRouteTimes can
        // be read back and replayed.
        val section = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        DefaultSecondLevelActivity.startStopRouteTimes(section, R.style.EmtTheme, stop)
        val intent = shadowOf(section).nextStartedActivity
        val activity = Robolectric.buildActivity(DefaultSecondLevelActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        settle { shownTexts(root).any { it.endsWith("min") || it == ">>>" } }

        val shown = shownTexts(root)
        assertTrue(shown.contains("Cibeles"))
        // Sorted, so the order the chips appear in does not matter.
        assertEquals(listOf("27", "N2"), chips(root).map { it.text.toString() }.sorted())
        // Each chip, drawn, fills its height with the line's colour (no touch-target inset leaves a thin bar), and
        // its number reads on that colour.
        chips(root).forEach { chip ->
            chip.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chip.width, chip.height, android.graphics.Bitmap.Config.ARGB_8888)))
            // The chip is drawn first so its drawable has bounds; their height must equal the
            // chip's, with the chip's text as the failure message.
            assertEquals(chip.text.toString(), chip.height, chip.chipDrawable.bounds.height())
            // The text colour must reach a contrast ratio of at least 4.5 to 1 against the chip's
            // default background colour.
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(chip.currentTextColor, chip.chipBackgroundColor!!.defaultColor) >= 4.5)
        }
        assertTrue(shown.contains("74"))
        // The first real-time row: route 27 towards Cibeles, its next arrival in minutes (">>>" when
        // it is arriving).
        assertTrue("rows: $shown", shown.count { it == "Cibeles" } == 2 && shown.any { it.endsWith("min") || it == ">>>" })
    }

    /**
     * Every Chip under the view, in depth-first order; a chip's own children are not searched.
     */
    private fun chips(view: View): List<Chip> = when (view) {
        is Chip -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { chips(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun routeShapesScreenShowsTheRouteItsDirectionAndItsStops() {
        // Coarse location, the one the app's own request asks for, is enough to show the user's place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val section = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        DefaultSecondLevelActivity.startRouteTripShapes(section, R.style.EmtTheme, UnivAgencyAndId("EMT_27"), 3)
        val activity = Robolectric.buildActivity(DefaultSecondLevelActivity::class.java, shadowOf(section).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        settle { "Atocha" in shownTexts(root) }

        val shown = shownTexts(root)
        assertTrue(shown.containsAll(listOf("27", "Embajadores - Plaza de Castilla", "Cibeles")))
        // filter keeps each occurrence of the two stops, and take(2) checks that the first two are
        // Atocha and then Puerta del Sol.
        assertEquals(listOf("Atocha", "Puerta del Sol"), shown.filter { it == "Atocha" || it == "Puerta del Sol" }.take(2))
        val shapes = activity.supportFragmentManager.fragments.single { it is RouteTripShapesFragment }
        var map: GoogleMap? = null
        (shapes.childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment).getMapAsync { map = it }
        settle { map != null }
        // My-location must be on with only coarse location granted.
        assertTrue(map!!.isMyLocationEnabled)
    }
}
