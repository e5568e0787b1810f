/*
 * Runs the QuaviRa planner screen. The origin field opens a dialog, and the places are then handed
 * straight to the screen's view model. The tests check the route that results, and the refusal of
 * a place outside the service area. The planner URL comes from the settings.quavira_url system
 * property, which is set once for the class before any screen is built.
 */
package com.torravel.quavira.lib.ui

import android.view.View
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import com.torravel.quavira.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import quavira.QuaviRaViewModel
import testing.settle
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class QuaviRaActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The property is the string that useStandInServer returns, with /planner2 appended.
            System.setProperty("settings.quavira_url", useStandInServer() + "/planner2")
        }
    }

    /** The screen's view model, to hand it the places as the address prompt does. */
    private fun viewModelOf(activity: QuaviRaActivity) = (QuaviRaActivity::class.java.getDeclaredField("viewModel\$delegate")
        .apply { isAccessible = true }.get(activity) as Lazy<*>).value as QuaviRaViewModel

    @Test
    fun twoPlacesGiveTheRouteWithItsStepsAndOperators() {
        val activity = Robolectric.buildActivity(QuaviRaActivity::class.java).setup().get()
        // The origin field must open a dialog; the dialog is dismissed before the places are set.
        activity.findViewById<View>(R.id.quaviRaOrigin).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()

        viewModelOf(activity).setOrigin(GeoPoint(40.4355, -3.7190), "Moncloa")
        viewModelOf(activity).setDestination(GeoPoint(40.4350, -3.8130), "Pozuelo")
        // The header with both place names appears once the route has been found.
        settle { "Moncloa → Pozuelo" in shownTexts(activity.window.decorView) }
        // The ride on line 657, then its operator.
        val steps = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.quaviRaSteps)
        settle { steps.childCount > 0 }
        assertTrue(shownTexts(steps).toString(), shownTexts(steps).any { "657" in it })
        // At least one step item must have view type 2.
        assertTrue((0 until steps.adapter!!.itemCount).any { steps.adapter!!.getItemViewType(it) == 2 })
    }

    @Test
    fun placesOutsideTheServiceAreaAreRefused() {
        val activity = Robolectric.buildActivity(QuaviRaActivity::class.java).setup().get()
        // The destination is the same as in the first test; only the origin changes.
        viewModelOf(activity).setOrigin(GeoPoint(41.6488, -0.8891), "Zaragoza")
        viewModelOf(activity).setDestination(GeoPoint(40.4350, -3.8130), "Pozuelo")
        // The check is this settle condition itself: the planner_out_of_area text must appear in
        // the window.
        settle { activity.getString(R.string.planner_out_of_area) in shownTexts(activity.window.decorView) }
    }
}
