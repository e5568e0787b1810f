/*
 * Drives an EMT stop map through its View. Stops are fetched once through the injected
 * TransitDataSource and cached, then each camera-idle centre adds markers only for stops not yet
 * shown. Loading a line swaps the stop markers and camera-idle listener for a drawn route, and
 * lineShown records that swap so onBackPressed can undo it. Stops arrive as UnivUiStop and are
 * converted to the older Stop and route response types that the View draws.
 */
package emtmapsearch

import app.transit.TransitDataSource
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.LineInfo
import com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.Stop
import com.cyrivo.free.madrid.mvp.domain.entities.newemt.route.Data
import com.cyrivo.free.madrid.mvp.domain.entities.newemt.route.Feature
import com.cyrivo.free.madrid.mvp.domain.entities.newemt.route.Geometry
import com.cyrivo.free.madrid.mvp.domain.entities.newemt.route.Properties
import com.cyrivo.free.madrid.mvp.domain.entities.newemt.route.Route
import com.cyrivo.free.madrid.mvp.domain.entities.newemt.route.RouteResponse
import com.cyrivo.free.madrid.mvp.domain.entities.newemt.route.Stops
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivUiStop
import kotlinx.coroutines.launch
import mappresenter.MapPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import result.Success
import kotlin.math.abs

/**
 * EMT stops on a map: the stops around the map's centre are added as the camera stops moving; a stop shows the
 * lines that serve it, a line is drawn in both directions with its stops, and a stop's code opens its arrivals.
 * Back leaves a drawn line first, then the screen.
 */
class BusEmtBusStopMapSearchPresenter(private val view: View) :
    MapPresenter(view, GeoPoint(AppDependencies.madridCenter.lat, AppDependencies.madridCenter.lng)), KoinComponent {

    interface View : BasePresenter.BaseView, MapPresenter.MapPresenterView {
        fun closeScreen()
        fun showStopCode(stop: Stop)
        fun drawBusLine(response: RouteResponse)
        fun addCameraIdleListener()
        fun removeCameraIdleListener()
        fun moveCameraToStop(stop: Stop?)
        fun hideOverlays()
        fun hideStopMarkers()
        fun showStopMarkers()
        fun clearLines()
        fun showStopLines(stop: Stop)
        fun showLoading()
        fun hideLoading()
        fun addStopMarkers(stops: List<Stop>)
        fun openStopArrivals(stopCode: String)
    }

    /**
     * Null until the first successful fetch in onCameraIdle; loadLine reads it but does not store
     * what it fetches itself.
     */
    private var allStops: List<UnivUiStop>? = null
    /**
     * Agency-and-id strings of stops that already have markers, so each stop is added once however
     * often the camera settles near it.
     */
    private val shown = mutableSetOf<String>()
    private var lineShown = false

    override fun onMapReady() {
        view.requestLocationPermission()
        view.addCameraIdleListener()
        view.moveCameraTo(GeoPoint(AppDependencies.madridCenter.lat, AppDependencies.madridCenter.lng))
    }

    /** Adds the stops within [AROUND] degrees of [center] that aren't on the map yet. */
    fun onCameraIdle(center: GeoPoint) {
        launch {
            // A failed fetch leaves allStops null and returns, so the next camera idle tries
            // again.
            val stops = allStops ?: run {
                view.showLoading()
                val fetched = get<TransitDataSource>().fetchStops(AppDependencies.emtAgency)
                view.hideLoading()
                (fetched as? Success)?.value?.also { allStops = it }
            } ?: return@launch
            // A square, not a circle: latitude and longitude must each lie within AROUND of the
            // centre. With a centre latitude of 40.4168, a stop at 40.4250 (0.0082 away) passes
            // and one at 40.4300 (0.0132) does not.
            val around = stops.filter {
                it.stop.agencyAndIdString !in shown &&
                    abs(it.stop.lat.toDouble() - center.lat) <= AROUND && abs(it.stop.lng.toDouble() - center.lng) <= AROUND
            }
            shown += around.map { it.stop.agencyAndIdString }
            // The View is called only when at least one new stop was found.
            if (around.isNotEmpty()) view.addStopMarkers(around.map { it.toOldStop() })
        }
    }

    fun onStopMarkerClick(stop: Stop) = view.showStopLines(stop)

    fun onLineStopMarkerClick(stop: Stop) {
        view.showStopCode(stop)
        view.moveCameraToStop(stop)
    }

    fun searchStopCode(stopCode: String) {
        // Blank codes are ignored and spaces trimmed, so " 1234 " opens arrivals for "1234".
        if (stopCode.isNotBlank()) view.openStopArrivals(stopCode.trim())
    }

    /** Draws line [lineCode] (the route id) both ways, its stops in place of the stops around. */
    fun loadLine(lineCode: String) {
        view.showLoading()
        launch {
            val data = get<TransitDataSource>()
            val route = data.fetchRoute(AppDependencies.emtAgency, UnivAgencyAndId("EMT", lineCode))
            val stops = allStops ?: (data.fetchStops(AppDependencies.emtAgency) as? Success)?.value
            // Loading is hidden before the early return, so a failed fetch doesn't leave it on.
            view.hideLoading()
            if (route !is Success || stops == null) return@launch
            val byId = stops.associateBy { it.stop.agencyAndIdString }
            // Only the route's first model trip is used, in trip order; ids with no matching stop
            // are dropped. Coordinates go longitude first, as in GeoJSON points.
            val features = route.value.modelTrips.firstOrNull()?.stopsAgencyAndIdStrings.orEmpty().mapNotNull { byId[it] }.map {
                Feature(Geometry(listOf(it.stop.lng.toDouble(), it.stop.lat.toDouble()), "Point"),
                    Properties(it.stop.humanId.toLong(), it.stop.name, 0), "Feature")
            }
            val r = route.value
            // Removing the idle listener keeps camera moves over the drawn line from adding stops.
            view.clearLines()
            view.hideStopMarkers()
            view.removeCameraIdleListener()
            lineShown = true
            // Both directions use the same stops, the second reversed; the first and last stop
            // names become the ends, empty when no stop matched.
            view.drawBusLine(RouteResponse("00", Data(r.humanId, r.humanId, features.firstOrNull()?.properties?.stopName.orEmpty(),
                features.lastOrNull()?.properties?.stopName.orEmpty(), Stops(Route(features, "FeatureCollection"),
                    Route(features.reversed(), "FeatureCollection"))), r.name))
        }
    }

    fun onBackPressed() {
        // Restores what loadLine removed; without the re-added idle listener, no more stops would
        // load.
        if (lineShown) {
            lineShown = false
            view.clearLines()
            view.hideOverlays()
            view.showStopMarkers()
            view.addCameraIdleListener()
        } else {
            view.closeScreen()
        }
    }

    /**
     * One LineInfo per serving route: its human id as line, the id part of its agency-and-id as
     * name.
     */
    private fun UnivUiStop.toOldStop() = Stop().apply {
        stopId = stop.humanId
        name = stop.name
        latitude = stop.lat.toDouble()
        longitude = stop.lng.toDouble()
        line = routes.map { route ->
            LineInfo().apply {
                line = route.humanId
                name = route.agencyAndId.id
            }
        }
    }

    companion object {
        /**
         * Half the side, in degrees, of the square searched around the camera centre.
         */
        const val AROUND = 0.01
    }
}
