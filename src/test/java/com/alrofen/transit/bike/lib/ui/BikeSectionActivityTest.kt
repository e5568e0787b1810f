/*
 * Runs BikeSectionActivity against station data from the URL placed in the
 * settings.bike_statuses_url system property. It opens on the favourites tab, which starts empty,
 * then switches to the map tab. There it finds the Atocha marker among six and calls the map's
 * info-window listener for it. Finally it checks that the station is stored in FavoritesRepository
 * for the current uid and shows as the single row on the favourites tab.
 */
package com.alrofen.transit.bike.lib.ui

import android.widget.TextView
import app.transit.domain.AuthRepository
import app.transit.domain.FavoritesRepository
import com.alrofen.transit.bike.R
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationFavorite
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationStatus
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.selectBottomTab
import testing.settle
import testing.settleMarkers
import testing.shownLists
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class BikeSectionActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Set in @BeforeClass, so the property is in place before any activity of the class
            // reads it.
            System.setProperty("settings.bike_statuses_url", useStandInServer() + "/biciMadStations")
        }
    }

    private fun favourites(): FavoritesRepository<BikeStationFavorite> = get(FavoritesRepository::class.java)
    private fun uid() = get<AuthRepository>(AuthRepository::class.java).getUid2()

    @Test
    fun opensOnFavouritesAndAStationPickedOnTheMapBecomesAFavourite() {
        val activity = Robolectric.buildActivity(BikeSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        settle { shownTexts(root).any { it.startsWith("No favourite BiciMad stations yet") } }

        selectBottomTab(root, R.id.H)
        settle { activity.supportFragmentManager.findFragmentByTag("Map") != null }
        val mapTab = activity.supportFragmentManager.findFragmentByTag("Map") as BikeStationMapFragment
        val atocha = settleMarkers(mapTab) { it.size == 6 }.first { it.title == "Atocha" }
        assertEquals("BiciMad: available bikes", activity.supportActionBar!!.title)
        val map = mapTab.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single()
        // The info-window listener is read from a private field by reflection, so a change to that
        // field name breaks this test.
        map.getMapAsync { googleMap ->
            val listener = GoogleMap::class.java.getDeclaredField("onInfoWindowClickListener").apply { isAccessible = true }.get(googleMap) as GoogleMap.OnInfoWindowClickListener
            listener.onInfoWindowClick(atocha)
        }
        // Reads the repository's first emission for this uid; the cast throws on a non-Success
        // result.
        settle { runBlocking { (favourites().observeFavorites(uid()).first() as result.Success).value.isNotEmpty() } }

        selectBottomTab(root, R.id.G)
        // Exactly one shown list holding one item, the station just added.
        settle { shownLists(root).singleOrNull()?.adapter?.itemCount == 1 }
        assertTrue("Atocha" in shownTexts(root))
    }
}
