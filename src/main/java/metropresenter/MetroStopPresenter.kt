package metropresenter

import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStop
import mappresenter.MapPresenter

/**
 * The metro stop finder: every station on the map and every line drawn; a chosen station is opened with the
 * select button, and back lets go of it first. The map starts on Sol.
 */
class MetroStopPresenter(private val view: MetroStopPresenterView) :
    MapPresenter(view, MetroDomain.getCoordinatesById(SOL)) {

    interface MetroStopPresenterView : MapPresenterView {
        fun showErrorMessage()
        fun addMarkers(list: List<MetroStop>)
        fun drawLine(lineId: Int, metroStops: List<MetroStop>)
        fun openStopTimes(selectedMetroStop: MetroStop)
        fun onStopSelected(metroStop: MetroStop)
        fun hideInfoWindowFor(selectedMetroStop: MetroStop)
    }

    private var selected: MetroStop? = null

    override fun onMapReady() {
        super.onMapReady()
        val stops = try {
            MetroDomain.mapReferences[MetroDomain.ALL]!!.keys.associateWith { stop(it) }
        } catch (e: RuntimeException) {
            // A station without coordinates.
            view.showErrorMessage()
            return
        }
        view.addMarkers(stops.values.toList())
        for (line in MetroDomain.LINE_IDS) {
            view.drawLine(line, MetroDomain.mapReferences[line]!!.keys.map { stops.getValue(it) })
        }
    }

    /** The station chosen on the map; the view then offers to open it. */
    fun onMetroStopSelected(metroStop: MetroStop) {
        selected = metroStop
        view.onStopSelected(metroStop)
    }

    fun onSelectClicked() {
        selected?.let { view.openStopTimes(it) }
    }

    fun onBackPressed() {
        selected?.let { view.hideInfoWindowFor(it) }
        selected = null
    }

    private companion object {
        const val SOL = "13"

        fun stop(id: String) = MetroStop(
            MetroDomain.getNameFromStationId(id), id, id, MetroDomain.getCoordinatesById(id),
            MetroDomain.LINE_IDS.filter { MetroDomain.containsStationId(it, id) }.map { it.toString() },
            emptyList()
        )
    }
}
