/*
 * Loads one line's route and all of the agency's stops, resolves the first trip's stop ids to
 * stops and turns them into Stop objects for the map. stops always keeps the trip's order;
 * direction only decides whether draw reverses it, so invert redraws without fetching again.
 * Tapped stops and searches are passed straight to the view.
 */
package presenters

import app.transit.TransitDataSource
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.Stop
import com.torravel.univ.domain.entities.UnivAgencyAndId
import kotlinx.coroutines.launch
import mapcontracts.MapPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import result.Success

/**
 * The stops of one EMT line in one direction ("a" the line's order, "b" the reverse) on a map. A stop tapped
 * fills the search box; searching opens the arrivals of the stop in it.
 */
class LinePathPresenter(private val view: LinePathView) : ActivityPresenter(view), MapPresenter, KoinComponent {

    interface LinePathView : BasePresenter.BaseView, MapPresenter.MapPresenterView {
        fun hideSearchFab()
        fun showMapLoading()
        fun hideMapLoading()
        fun drawPath(paths: List<Stop>)
        fun openStopArrivals(stopId: String)
        fun onStopSelected(stop: Stop)
        fun showInvertButton()
    }

    private var stops: List<Stop> = emptyList()
    /**
     * Only "b" draws the stops reversed; any other value draws them in the trip's order.
     */
    private var direction = "a"

    fun load(lineId: String, direction: String) {
        this.direction = direction
        view.showMapLoading()
        launch {
            val data = get<TransitDataSource>()
            // The route and the stops are fetched one after the other in the same coroutine.
            // Loading is hidden once both have returned, whatever their outcome.
            val route = data.fetchRoute(AppDependencies.emtAgency, UnivAgencyAndId("EMT", lineId))
            val all = data.fetchStops(AppDependencies.emtAgency)
            view.hideMapLoading()
            // If either fetch fails, nothing is drawn and stops keeps its previous value.
            if (route !is Success || all !is Success) return@launch
            // Indexes the stops by their agency-and-id string, so each of the route's ids is
            // looked up once rather than searched for.
            val byId = all.value.associateBy { it.stop.agencyAndIdString }
            // Only the first trip's stop list is used. Ids with no matching stop are dropped, and
            // the rest keep the trip's order.
            stops = route.value.modelTrips.firstOrNull()?.stopsAgencyAndIdStrings.orEmpty().mapNotNull { byId[it]?.stop }.map {
                Stop().apply {
                    stopId = it.humanId
                    name = it.name
                    latitude = it.lat.toDouble()
                    longitude = it.lng.toDouble()
                }
            }
            // An empty result draws nothing and leaves the invert button hidden.
            if (stops.isEmpty()) return@launch
            draw()
            view.showInvertButton()
        }
    }

    /** The other direction: the same stops the other way round. */
    fun invert() {
        // Any value other than "a" becomes "a", and "a" becomes "b".
        direction = if (direction == "a") "b" else "a"
        view.hideSearchFab()
        draw()
    }

    fun selectStop(stop: Stop) = view.onStopSelected(stop)

    fun search(stopId: String) {
        // Blank text is ignored; other text is trimmed before the arrivals open.
        if (stopId.isNotBlank()) view.openStopArrivals(stopId.trim())
    }

    private fun draw() = view.drawPath(if (direction == "b") stops.reversed() else stops)
}
