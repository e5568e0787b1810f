/*
 * Exercises the parking section: the list tab, the map tab, the favourites tab and the route
 * button. Every test runs against the parking server. Before each test, Koin is given a
 * LocationSource that always reports the same point. Whether that point is used depends on the
 * location permission, which openSection grants or withholds before setup. With the permission,
 * the list is sorted by distance and shows distances. Without it, the tests rely on name order
 * and, for the route, on the permission request flow.
 */
package com.cyrivo.free.madrid.app.ui.activities.parking

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import location.LocationSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parking.map.ParkingMapFragment
import testing.selectBottomTab
import testing.settle
import testing.settleMarkers
import testing.shownLists
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class ParkingSectionActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("parking_base_url")
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun userStandsAtAtocha() {
        // The device's location fix: the user stands at Atocha.
        loadKoinModules(module { single<LocationSource> { object : LocationSource {
            /**
             * Single.just hands out the same point on every subscription. The module is loaded
             * before each test, so every Koin lookup of LocationSource during the test gets this
             * object.
             */
            override fun getLocation() = Single.just(GeoPoint(40.4070, -3.6910))
        } } })
    }

    private fun openSection(withPermission: Boolean) =
        Robolectric.buildActivity(ParkingSectionActivity::class.java).also {
            // The grant happens inside also, before setup, so the activity already has the
            // permission when it is created.
            if (withPermission) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        }.setup().get()

    /**
     * single() fails unless exactly one RecyclerView is shown, so callers first wait until the
     * tab's list is the only one on screen. Positions that have no laid-out holder are dropped, so
     * the result can be shorter than itemCount.
     */
    private fun rows(activity: ParkingSectionActivity) = shownLists(activity.window.decorView).single().let { list ->
        // The rows laid out on the screen, from the top.
        (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    @Test
    fun listTabOrdersTheCarParksByDistanceFromTheUser() {
        val activity = openSection(withPermission = true)
        selectBottomTab(activity.window.decorView, R.id.h3)
        // Waiting for a distance text, and not only for five items, makes sure the location has
        // been applied before the order is read. The Atocha car park sits 0.0005 degrees north and
        // 0.0005 degrees west of the user, the point in the last test's navigation URI. That is
        // about 56 m and 42 m, so just under 70 m, and the row shows it as 69m.
        settle { shownLists(activity.window.decorView).singleOrNull()?.adapter?.itemCount == 5 && "69m" in shownTexts(activity.window.decorView) }
        assertEquals("Nearby car parks", activity.supportActionBar!!.title)
        val names = rows(activity).map { it.findViewById<android.widget.TextView>(R.id.V3).text.toString() }
        assertEquals(listOf("Atocha", "Cibeles", "Retiro"), names.take(3))
        assertTrue(shownTexts(activity.window.decorView).containsAll(listOf("69m", "1,3km", "1,7km")))
    }

    @Test
    fun aTapOnAMarkerOpensThatCarParksRatesAndTheListButtonOpensTheList() {
        // Without a location fix the map keeps the camera its layout starts it with.
        val activity = openSection(withPermission = false)
        val mapTab = activity.supportFragmentManager.findFragmentByTag("MAP") as ParkingMapFragment
        // Markers are matched through their tag, which holds the ParkingStation, so Plaza Mayor is
        // found by name rather than by position.
        val plazaMayor = settleMarkers(mapTab) { it.size == 5 }.first { (it.tag as ParkingStation).name == "Plaza Mayor" }
        val map = mapTab.childFragmentManager.fragments.single() as SupportMapFragment
        map.getMapAsync { googleMap ->
            val projection = googleMap.projection
            // toScreen is reached by reflection with access forced on. It turns the marker's
            // LatLng into screen x and y, returned as a DoubleArray.
            val (x, y) = projection.javaClass.getDeclaredMethod("toScreen", LatLng::class.java)
                .apply { isAccessible = true }.invoke(projection, plazaMayor.position) as DoubleArray
            // A finger on the marker's icon, just above its foot.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                // A down followed by an up at the same point forms a tap. It is sent to the map
                // fragment's view, the way a finger would be.
                map.requireView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat() - 10, 0))
        }
        // The 24 h price is the one waited on. At 5 cents a minute, 30 min gives 1,50€ and 4 h
        // (240 min) gives 12,00€. 24 h (1440 min) would give 72,00€, so the cap of 35,00€ is shown
        // instead.
        settle { "35,00€" in shownTexts(activity.window.decorView) }
        val texts = shownTexts(activity.window.decorView)
        // 5 cents a minute up to the daily cap of 35 €.
        assertTrue(texts.containsAll(listOf("Plaza Mayor", "30 min", "1,50€", "4 h", "12,00€", "24 h", "35,00€")))

        activity.findViewById<View>(R.id.listButton).performClick()
        settle { activity.supportActionBar!!.title == "Nearby car parks" }
    }

    @Test
    fun carParksStarredInTheListShowInTheFavouritesTab() {
        val activity = openSection(withPermission = true)
        selectBottomTab(activity.window.decorView, R.id.h3)
        settle { shownLists(activity.window.decorView).singleOrNull()?.adapter?.itemCount == 5 }
        // Two stars at once, and the favourites tab straight after.
        rows(activity).take(2).forEach { it.findViewById<View>(R.id.b1).performClick() }

        selectBottomTab(activity.window.decorView, R.id.g3)
        // Two items show that both quick clicks were kept, not just the last. The first two rows
        // in distance order are Atocha and Cibeles.
        settle { shownLists(activity.window.decorView).singleOrNull()?.adapter?.itemCount == 2 }
        assertEquals("Favourite car parks", activity.supportActionBar!!.title)
        assertTrue(shownTexts(activity.window.decorView).containsAll(listOf("Atocha", "Cibeles")))
    }

    @Test
    fun theRouteAsksForTheLocationPermissionThenHandsANavigationIntentToTheSystem() {
        val navigation = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=40.4075,-3.6915"))
        // Registers an activity that handles this exact intent, so the package manager finds a
        // target when the navigation intent is resolved.
        shadowOf(app.packageManager).addResolveInfoForIntent(navigation, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "maps.app"; name = "Navigation" }
        })
        val activity = openSection(withPermission = false)
        selectBottomTab(activity.window.decorView, R.id.h3)
        settle { shownLists(activity.window.decorView).singleOrNull()?.adapter?.itemCount == 5 }
        // Without a location the list is in name order: Atocha is the first car park.
        rows(activity).first().findViewById<View>(R.id.Z0).performClick()
        settle { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // The system's permission dialog is all that opens until the user answers.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // nextStartedActivity above removed the permission request entry. peek returning null
        // shows that no navigation intent was started alongside the request.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The request code the activity used is passed back, so the activity takes this as the
        // answer to its own request.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(navigation.data, shadowOf(activity).nextStartedActivity.data)
    }
}
