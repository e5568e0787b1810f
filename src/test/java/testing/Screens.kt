package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transit.TransitDataSource
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.torravel.univ.domain.entities.UnivUiStop
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import result.Success
import standin.StandInServer

/** Starts the stand-in server (once per JVM) and points the named settings at it; returns its base URL. */
fun useStandInServer(vararg settings: String = arrayOf("container_base_url")): String {
    val url = StandInServer.start()
    settings.forEach { System.setProperty("settings.$it", url) }
    return url
}

/** The city-bus stop whose number is [humanId], as the transit source the app uses gives it. */
fun emtStop(humanId: String): UnivUiStop {
    val stops = runBlocking { GlobalContext.get().get<TransitDataSource>().fetchStops(AppDependencies.emtAgency) }
    return (stops as Success).value.first { it.stop.humanId == humanId }
}

/** Runs the main looper, its clock keeping pace with real time, letting background work land, until [done] holds; fails after 15 s. */
fun settle(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
    }
}

/** The texts of the views on screen under [view], in layout order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The lists on screen under [view]. */
fun shownLists(view: View): List<RecyclerView> = when {
    !view.isShown -> emptyList()
    view is RecyclerView -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { shownLists(view.getChildAt(it)) }
    else -> emptyList()
}

/** Picks [itemId] in the screen's bottom tab bar, as a tap would. */
fun selectBottomTab(view: View, itemId: Int) {
    fun bars(view: View): List<com.google.android.material.bottomnavigation.BottomNavigationView> = when (view) {
        is com.google.android.material.bottomnavigation.BottomNavigationView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { bars(view.getChildAt(it)) }
        else -> emptyList()
    }
    bars(view).single().selectedItemId = itemId
}

/**
 * Runs the main looper until the markers of the map stand-in inside [host] satisfy [done]; returns them. The map
 * answers on the main looper, so the markers are read again on each pass.
 */
fun settleMarkers(
    host: androidx.fragment.app.Fragment,
    done: (List<com.google.android.gms.maps.model.Marker>) -> Boolean
): List<com.google.android.gms.maps.model.Marker> {
    val map = host.childFragmentManager.fragments.filterIsInstance<com.google.android.gms.maps.SupportMapFragment>().single()
    var markers: List<com.google.android.gms.maps.model.Marker> = emptyList()
    settle {
        map.getMapAsync { googleMap ->
            @Suppress("UNCHECKED_CAST")
            markers = com.google.android.gms.maps.GoogleMap::class.java.getDeclaredField("markers")
                .apply { isAccessible = true }.get(googleMap) as List<com.google.android.gms.maps.model.Marker>
        }
        done(markers)
    }
    return markers
}

/** A plain activity in the app's Material theme, to host a fragment or a view under test. */
fun themedActivity(): androidx.appcompat.app.AppCompatActivity {
    val controller = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java)
    controller.get().setTheme(com.cyrivo.free.madrid.R.style.EmtTheme)
    return controller.setup().get()
}
