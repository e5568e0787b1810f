package com.cyrivo.free.madrid.app.ui.activities.emt

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cyrivo.free.madrid.R
import com.github.piasy.biv.view.BigImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class BusEmtLineMapsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("container_base_url", "emt_posters_base_url")
        }
    }

    /**
     * Both screens read the same two extras. The unknown-line test overwrites the id afterwards,
     * since a later putExtra replaces the earlier value.
     */
    private fun lineIntent(activity: Class<*>, direction: String) = Intent(RuntimeEnvironment.getApplication(), activity)
        .putExtra("BUS_EMT_LINE_ID", "27").putExtra("BUS_EMT_LINE_DIRECTION", direction)

    @Test
    fun lineMapShowsOneDirectionTurnsToTheOtherAndOpensItsPath() {
        val activity = Robolectric.buildActivity(BusEmtLineMapActivity::class.java, lineIntent(BusEmtLineMapActivity::class.java, "a")).setup().get()
        val image = activity.findViewById<BigImageView>(R.id.bivMapView)
        // BigImageView has no current file until the image is loaded, so the test waits for one.
        settle { image.currentImageFile != null }
        val first = image.currentImageFile

        activity.findViewById<View>(R.id.fabResetMap).performClick()
        settle { image.currentImageFile.let { it != null && it != first } }
        // The two files are compared by content, not just by path, so loading the same image again
        // would fail the test.
        assertNotEquals(first.readBytes().toList(), image.currentImageFile.readBytes().toList())

        activity.findViewById<View>(R.id.fabLaunchRouteNav).performClick()
        val path = shadowOf(activity).nextStartedActivity
        assertEquals(BusEmtLinePathMapActivity::class.java.name, path.component?.className)
        // After one press the screen is on direction b, and that is the direction passed on to the
        // path screen.
        assertEquals("b", path.getStringExtra("BUS_EMT_LINE_DIRECTION"))
    }

    @Test
    fun linePathShowsTheStopsInOrderAndATappedStopOpensItsArrivals() {
        val activity = Robolectric.buildActivity(BusEmtLinePathMapActivity::class.java, lineIntent(BusEmtLinePathMapActivity::class.java, "b")).setup().get()
        // markerStops maps each drawn marker to its stop; the test waits until it is filled.
        settle { activity.markerStops.isNotEmpty() }
        // Line 27 runs Atocha → Cibeles in the stand-in; direction "b" is the way back.
        assertEquals("Cibeles\n->\n Atocha", activity.findViewById<TextView>(R.id.text_view_info).text.toString())
        assertEquals(4, activity.markerStops.size)

        val gran = activity.markerStops.entries.single { it.value.name == "Gran Vía" }.key
        activity.onMarkerClick(gran)
        // The place text is awaited because it shows the tapped stop's code, 73 for Gran Vía,
        // before the search button uses it.
        settle { activity.findViewById<TextView>(R.id.text_view_place).text.toString() == "73" }
        activity.findViewById<View>(R.id.searchFab).performClick()
        val arrivals = shadowOf(activity).nextStartedActivity
        assertEquals(BusEmtArrivesActivity::class.java.name, arrivals.component?.className)
        assertEquals("73", arrivals.getStringExtra("STOP_ID"))
    }

    @Test
    fun unknownLineOffersToRetry() {
        val intent = lineIntent(BusEmtLineMapActivity::class.java, "a").putExtra("BUS_EMT_LINE_ID", "999")
        Robolectric.buildActivity(BusEmtLineMapActivity::class.java, intent).setup()
        settle { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The dialog comes from the material dialogs library, so its message is read through that
        // library's text view id.
        assertEquals("The line map could not be loaded", dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())
    }
}
