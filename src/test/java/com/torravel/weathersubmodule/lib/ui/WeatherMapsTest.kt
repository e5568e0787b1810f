package com.torravel.weathersubmodule.lib.ui

import android.content.Intent
import android.os.Looper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.slider.Slider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torravel.weathersubmodule.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import testing.settle
import testing.useStandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WeatherMapsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test, so the map's tile requests reach the local server.
            useStandInServer("weather_base_url")
        }
    }

    @Test
    fun theMapPlaysTheLayersTilesHourByHourAndSwitchesLayers() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MapsHolderActivity::class.java)
            .putExtra("LAT", "40.4168").putExtra("LNG", "-3.7038")
        val activity = Robolectric.buildActivity(MapsHolderActivity::class.java, intent).setup().get()
        // `single` fails the test if the activity hosts no `WeatherMapsFragment` or more than one.
        val fragment = activity.supportFragmentManager.fragments.single { it is WeatherMapsFragment }
        val toolbar = fragment.requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        val slider = fragment.requireView().findViewById<Slider>(R.id.slider)
        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(R.id.p0) as SupportMapFragment).getMapAsync { map = it }
        @Suppress("UNCHECKED_CAST")
        fun overlays() = GoogleMap::class.java.getDeclaredField("tileOverlays").apply { isAccessible = true }.get(map) as List<TileOverlay>
        settle { map != null && overlays().isNotEmpty() }
        assertEquals("Precipitation", toolbar.title)

        // The overlay's tiles come from the weather service as images.
        var tile: Tile? = null
        // `getTile(x = 31, y = 24, zoom = 6)` runs on its own thread, as the map would call it, so
        // `settle` can keep the main looper turning while the tile is fetched.
        Thread { tile = overlays().single().tileProvider.getTile(31, 24, 6) }.start()
        settle { tile != null }
        assertEquals(256, tile!!.width)
        // More than 8 bytes rules out an empty or stub answer.
        assertTrue(tile!!.data!!.size > 8)

        // Playing shows step +3 h and preloads +6 h: visible but fully transparent.
        fragment.requireView().findViewById<FloatingActionButton>(R.id.button1).performClick()
        // 2100 simulated ms is enough for one step of playback, which moves the slider from 0 to
        // 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(3f, slider.value)
        // Overlay 0 (step 0) is hidden and overlay 1 (+3 h) is shown.
        assertEquals(listOf(false to 0f, true to 0f, true to 1f), overlays().map { it.isVisible to it.transparency })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // After 20 more simulated seconds the slider is expected back at the first step.
        assertEquals(0f, slider.value)

        // The layer button offers the six layers; picking wind replaces the precipitation overlays.
        fragment.requireView().findViewById<FloatingActionButton>(R.id.button).performClick()
        settle { ShadowPopupMenu.getLatestPopupMenu() != null }
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(6, menu.size())
        // Calling the item's `invoke` method by reflection runs the menu's click handling as a tap
        // would; item 1 is expected to be wind.
        menu.getItem(1).let { it.javaClass.getMethod("invoke").invoke(it) }
        settle { toolbar.title == "Wind" }
        // A single overlay remains, so the three precipitation overlays were removed rather than
        // kept alongside the wind one.
        assertEquals(1, overlays().size)
    }
}
