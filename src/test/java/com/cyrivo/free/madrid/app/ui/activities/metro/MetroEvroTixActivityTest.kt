/*
 * Runs the metro stations map screen under Robolectric. After the location permission is granted
 * and the activity is set up, it waits for marker2MetroStopMap to fill, then checks the map's
 * camera and location layer. It then takes the select button through three steps: showing a
 * station, pressing back and clicking. The button is visible only while a station's info window is
 * open, so every step that changes it is followed by a settle on its visibility. The final click
 * must start MetroStopTimesActivity for the stop the marker belongs to.
 */
package com.cyrivo.free.madrid.app.ui.activities.metro

import android.view.View
import com.cyrivo.free.madrid.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.settle

@RunWith(RobolectricTestRunner::class)
class MetroEvroTixActivityTest {

    @Test
    fun showsTheStationsAndOpensTheTimesOfTheChosenOne() {
        // The permission is granted before setup, so it is already in place when the map is
        // created; the isMyLocationEnabled assertion below expects it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(MetroEvroTixActivity::class.java).setup().get()
        val mapFragment = activity.supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        settle { activity.marker2MetroStopMap.isNotEmpty() }
        // The user's place is shown, and the map starts on Sol.
        var map: GoogleMap? = null
        mapFragment.getMapAsync { map = it }
        settle { map != null }
        assertTrue(map!!.isMyLocationEnabled)
        assertEquals(40.4169, map!!.cameraPosition.target.latitude, 0.001)
        // single fails if no entry or more than one entry has stop id 13, so this also checks that
        // the id picks exactly one marker.
        val sol = activity.marker2MetroStopMap.entries.single { it.value.id == "13" }
        assertEquals(listOf("1", "2", "3"), sol.value.lineIds)

        val selectFab = activity.findViewById<View>(R.id.selectFab)
        assertEquals(View.GONE, selectFab.visibility)
        sol.key.showInfoWindow()
        settle { selectFab.visibility == View.VISIBLE }
        // Back lets go of the station first.
        activity.onBackPressed()
        settle { selectFab.visibility == View.GONE }
        // nextStartedActivity is null, so back only closed the info window and started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)

        sol.key.showInfoWindow()
        settle { selectFab.visibility == View.VISIBLE }
        selectFab.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MetroStopTimesActivity::class.java.name, opened.component!!.className)
        assertEquals("13", opened.getStringExtra("METRO_STOP_ID"))
    }
}
