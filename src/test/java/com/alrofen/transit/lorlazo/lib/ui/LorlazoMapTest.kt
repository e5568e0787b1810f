/*
 * Walks the section activity's bottom tabs, first to the fares fragment to check its heading, then
 * to the map fragment. A click on the map image there starts the full-screen activity in SCHEMATIC
 * mode. That recorded intent is used to build a new full-screen activity, whose asset path and
 * decoded image width are checked. Native graphics mode gives real bitmaps, so the scale view can
 * actually decode the image.
 */
package com.alrofen.transit.lorlazo.lib.ui

import com.alrofen.transit.lorlazo.R
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.selectBottomTab
import testing.settle
import testing.shownTexts

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LorlazoMapTest {
    @Test
    fun theFaresTabShowsTheFaresAndTheMapTabOpensTheSchematicMap() {
        val activity = Robolectric.buildActivity(LorlazoSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        selectBottomTab(root, R.id.viewIdLowerW0)
        settle { activity.supportFragmentManager.findFragmentByTag("FARES_TAB")?.isResumed == true }
        assertTrue(shownTexts(root).any { it.startsWith("Commuter rail fares") })

        selectBottomTab(root, R.id.viewIdLowerX0)
        settle { activity.supportFragmentManager.findFragmentByTag("MAP_TAB")?.isResumed == true }
        root.findViewById<android.view.View>(R.id.map_image).performClick()
        // nextStartedActivity only returns the intent Robolectric recorded; nothing runs until
        // that intent is built into an activity below.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("SCHEMATIC", opened.getStringExtra("MAP_MODE"))

        val map = Robolectric.buildActivity(LorlazoFullScreenActivity::class.java, opened).setup().get()
        assertEquals("Madrid_lorlazo_schematic.webp", map.assetPath)
        val image = map.findViewById<SubsamplingScaleImageView>(R.id.mapView)
        // The view decodes its image once it is drawn.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888))
        // The view draws on every pass, which gives it repeated chances to finish decoding before
        // isImageLoaded turns true.
        settle { image.draw(canvas); image.isImageLoaded }
        assertEquals(256, image.sWidth)
    }
}
