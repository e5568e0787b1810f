/*
 * Drives the gas station screen in Robolectric through its map, its station list, the fuel picker,
 * navigation links and the price history screen. Each test builds the activity and either denies
 * location through the permission screen it starts or supplies a fixed device location through
 * Koin. The helpers share one pattern: act on a view, then give settle a condition on the shown
 * views before reading them. Lists are read row by row through their view holders, and started
 * activities are read from Robolectric's queue of started intents.
 */
package com.torravel.submodulegas.lib.ui.activities

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import app.gasstation.state.GasStationsViewModel
import app.transit.domain.LocationProvider
import com.alrofen.transit.shared.lib.ui.PermissionsActivity
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import com.github.mikephil.charting.data.LineData
import com.torravel.submodulegas.R
import galridex.GasStationsMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.settle
import testing.settleMarkers
import testing.shownLists
import testing.shownTexts
import testing.useStandInServer
import ads.platform.LocationProvider as DeviceLocationProvider

@RunWith(RobolectricTestRunner::class)
class GasStationsActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once, before any test in the class, passing the key it names to
            // useStandInServer.
            useStandInServer("backend_base_url")
        }
    }

    /**
     * A getter, so each use reads the application of the test now running rather than one kept
     * from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The text of view [id] in each row, scrolled into view. */
    private fun column(activity: GasStationsActivity, id: Int = R.id.first_text_view): List<String> {
        // single() fails unless exactly one list is shown under the window.
        val list = shownLists(activity.window.decorView).single()
        // A RecyclerView binds holders only for rows near the visible area, so each position is
        // scrolled to and awaited before its holder is read; with an empty adapter the result is
        // an empty list.
        return (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            settle { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    /** The screen asks for the location; the user says no. */
    private fun denyLocation() {
        // Consumes the intent the screen started and builds the permission activity from it, so a
        // later call reads the next such intent.
        val ask = Robolectric.buildActivity(PermissionsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Answers with a denial for coarse location under request code 1.
        ask.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
    }

    private fun showList(activity: GasStationsActivity, stations: Int) {
        // The condition also needs exactly one list on screen, so a second list left over from a
        // state change keeps it false.
        activity.findViewById<android.view.View>(R.id.floatingButtonId).performClick()
        settle { shownLists(activity.window.decorView).singleOrNull()?.adapter?.itemCount == stations }
    }

    @Test
    fun withoutLocationTheRegionsStationsShowOnTheMapAndInTheListByPriceOfTheChosenFuel() {
        val activity = Robolectric.buildActivity(GasStationsActivity::class.java).setup().get()
        denyLocation()

        val map = activity.supportFragmentManager.findFragmentByTag("MapScreen") as GasStationsMapFragment
        // The map opens on the city centre: only the station in view gets its marker.
        assertEquals(40.4169, settleMarkers(map) { it.isNotEmpty() }.single().position.latitude, 1e-6)
        showList(activity, 5)
        // Without a location the five stations come in price order for the default fuel, whose
        // name the toolbar shows.
        assertEquals(listOf("COOPERATIVA ALCALA", "GETAFE SUR", "MOSTOLES NORTE", "SOL ENERGIA", "CASTELLANA OIL"), column(activity))
        assertEquals("Unleaded 95", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarId).title)

        // Diesel B: only two stations sell it.
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarId).menu.performIdentifierAction(R.id.action_fuel_type, 0)
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Picks the fourth entry of the picker's list; the view argument is null and the id is
        // taken as 3.
        picker.listView.performItemClick(null, 3, 3)
        // Choosing a fuel starts the permission screen again, so it is answered with a second
        // denial before the list is read.
        denyLocation()
        settle { shownLists(activity.window.decorView).singleOrNull()?.adapter?.itemCount == 2 }
        assertEquals(listOf("COOPERATIVA ALCALA", "GETAFE SUR"), column(activity))
        assertEquals("Diesel B", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarId).title)
    }

    @Test
    fun aLoadChangingTheStateJustAsTheListIsChosenStillShowsOneList() {
        val activity = Robolectric.buildActivity(GasStationsActivity::class.java).setup().get()
        denyLocation()
        settleMarkers(activity.supportFragmentManager.findFragmentByTag("MapScreen")!!) { it.isNotEmpty() }
        // A retry queued just before the tap: its loading state reaches the screen right after it.
        val viewModel = activity.javaClass.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(activity) as GasStationsViewModel
        // Posted to the main looper, the retry runs after the work already queued, so its state
        // change lands just as showList switches to the list; showList then needs one list of five
        // rows.
        android.os.Handler(android.os.Looper.getMainLooper()).post { viewModel.onRetryPressed() }
        showList(activity, 5)
    }

    @Test
    fun navigateOpensDrivingDirectionsToTheStationInTheMapsApp() {
        // A maps app that takes navigation links.
        val maps = android.content.ComponentName("com.google.android.apps.maps", "Navigation")
        // Registers a component that takes ACTION_VIEW links with the google.navigation scheme, so
        // the intent the screen starts has a handler.
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
            addCategory(android.content.Intent.CATEGORY_DEFAULT)
            addDataScheme("google.navigation")
        })
        val activity = Robolectric.buildActivity(GasStationsActivity::class.java).setup().get()
        denyLocation()
        showList(activity, 5)
        val list = shownLists(activity.window.decorView).single()
        list.scrollToPosition(1)
        settle { list.findViewHolderForAdapterPosition(1) != null }
        // Row 1 is the second in price order, which the first test shows as GETAFE SUR; its
        // third_button is tapped.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.third_button).performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        // The link carries the station's coordinates as q=latitude,longitude and mode=d.
        assertEquals("google.navigation:q=40.3057,-3.7329&mode=d", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun withLocationTheNearestStationComesFirstAndItsHistoryShowsThePastMonth() {
        // The device's fix: the user is in Getafe.
        loadKoinModules(module {
            single<LocationProvider> {
                object : LocationProvider by DeviceLocationProvider(app) {
                    override suspend fun getLastKnownLocation() = GeoPoint(40.3100, -3.7300)
                }
            }
        })
        // With coarse location granted up front, the screen starts no permission activity and uses
        // the fixed point.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(GasStationsActivity::class.java).setup().get()
        settle { (activity.supportFragmentManager.findFragmentByTag("MapScreen")?.view != null) }
        showList(activity, 5)
        // Sorted by distance from the fixed point, so COOPERATIVA ALCALA, first by price without
        // location, comes last.
        assertEquals(listOf("GETAFE SUR", "MOSTOLES NORTE", "SOL ENERGIA", "CASTELLANA OIL", "COOPERATIVA ALCALA"), column(activity))
        // The first row's sixth_text_view holds the distance to the nearest station.
        assertEquals("537 m", column(activity, R.id.sixth_text_view).first())

        val list = shownLists(activity.window.decorView).single()
        list.scrollToPosition(0)
        settle { list.findViewHolderForAdapterPosition(0) != null }
        // first_button on the nearest station's row starts the history screen, built below from
        // the intent it queued.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.first_button).performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val history = Robolectric.buildActivity(GasPricesHistoricActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle { history.binding.priceChart.data != null }
        // Thirty days of prices, up to yesterday.
        val yesterday = java.time.LocalDate.now(java.time.ZoneId.of("Europe/Madrid")).minusDays(1)
        // The 30 points sit at x 0 to 29, so x 29 is the last and is labelled with yesterday's day
        // of the month in the Europe/Madrid zone.
        assertEquals(yesterday.dayOfMonth.toString(), history.binding.priceChart.xAxis.valueFormatter.getFormattedValue(29f))
        assertEquals("GETAFE SUR", history.binding.maxPriceText.text.toString())
        // One data set with exactly 30 entries.
        assertEquals(30, (history.binding.priceChart.data as LineData).dataSets.single().getEntryCount())
    }
}
