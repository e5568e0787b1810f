/*
 * Drives the line-info screen under Robolectric for two line ids. For the first, the map loads
 * into the BigImageView and the direction button swaps it for an image file with different bytes.
 * For the second there is no map, so the retry group shows and the button stays gone. Each test
 * goes through open(), which puts the line id in the intent extra before setup brings the activity
 * to resumed.
 */
package com.alrofen.transit.interbus.lib.ui

import android.content.Intent
import android.view.View
import com.alrofen.transit.interbus.R
import com.github.piasy.biv.view.BigImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class InterBusLineInfoActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("container_base_url", "crtm_posters_base_url")
        }
    }

    private fun open(lineId: String) = Robolectric.buildActivity(
        InterBusLineInfoActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), InterBusLineInfoActivity::class.java)
            .putExtra("INTERBUS_LINE_ID_EXTRA", lineId)
    ).setup().get()

    @Test
    fun lineMapShowsOneDirectionAndTheButtonTurnsToTheOther() {
        val activity = open("CRTM_8__657___")
        val image = activity.findViewById<BigImageView>(R.id.bigImageBiv)
        settle { image.visibility == View.VISIBLE && image.currentImageFile != null }
        val first = image.currentImageFile
        val fab = activity.findViewById<View>(R.id.directionFab)
        assertEquals(View.VISIBLE, fab.visibility)

        fab.performClick()
        // Waiting for a file that differs from first, not merely a non-null one, keeps the next
        // assertion from comparing the old image with itself.
        settle { image.currentImageFile.let { it != null && it != first } }
        // The bytes are compared as lists because equality on a ByteArray compares references, not
        // contents.
        assertNotEquals(first.readBytes().toList(), image.currentImageFile.readBytes().toList())
    }

    @Test
    fun lineWithoutMapShowsRetry() {
        val activity = open("CRTM_8__999___")
        settle { activity.findViewById<View>(R.id.retryGroup).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.directionFab).visibility)
    }
}
