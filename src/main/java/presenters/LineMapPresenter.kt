package presenters

import app.transit.RouteStopsFetcher
import app.transit.TransitDataSource
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.torravel.univ.domain.entities.UnivAgencyAndId
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import result.Success

/**
 * The map image of one EMT line in one direction ("a" or "b"): the line's poster of that direction. The other
 * direction can be shown, and the line's path opened on a map.
 */
class LineMapPresenter(private val view: LineMapView) : ActivityPresenter(view), KoinComponent {

    interface LineMapView : BasePresenter.BaseView {
        fun showPlayIcon()
        fun showPauseIcon()
        fun openLinePath(lineId: String, direction: String)
        fun showRetryDialog()
        fun showMapImage(url: String)
        fun showNetworkError()
        fun showLocationError()
    }

    private var lineId: String? = null
    private var direction = "a"
    private var urls: List<String> = emptyList()
    private var playing = false

    fun load(lineId: String?, direction: String?) {
        this.lineId = lineId
        this.direction = if (direction == "b") "b" else "a"
        retry()
    }

    /** Asks again for the line's map images. */
    fun retry() {
        val line = lineId ?: return view.showRetryDialog()
        launch {
            val route = get<TransitDataSource>().fetchRoute(AppDependencies.emtAgency, UnivAgencyAndId("EMT", line))
            val images = if (route is Success) get<RouteStopsFetcher>().fetchRouteStops(route.value) else null
            if (images is Success && images.value.size > 1) {
                urls = images.value
                showImage()
            } else {
                view.showRetryDialog()
            }
        }
    }

    /** Turns to the line's other direction. */
    fun refresh() {
        direction = if (direction == "a") "b" else "a"
        if (urls.isNotEmpty()) showImage()
    }

    /** The line's path on a map, in the direction shown. */
    fun route() {
        lineId?.let { view.openLinePath(it, direction) }
    }

    /** The locate button starts and stops, its icon showing what a press does next. */
    fun locate() {
        playing = !playing
        if (playing) view.showPauseIcon() else view.showPlayIcon()
    }

    private fun showImage() = view.showMapImage(urls[if (direction == "a") 0 else 1])
}
