package presenters

import app.reorder.ItemsListener
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroIncidentsResponse
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStationElementsReport
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStopTime
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroTimesRequestData
import interactors.MetroStopTimesInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The metro stop times screen: the station's displays are read by the view (its web page), the times come back
 * here and are shown one row per line; the stop can be kept as a favourite, and the state of its lifts and
 * escalators is asked for on demand.
 */
class MetroStopTimesPresenter(
    private val view: StopTimesView,
    private val interactor: MetroStopTimesInteractor
) : ActivityPresenter(view), ItemsListener {

    interface StopTimesView : BasePresenter.BaseView {
        fun loadStopWebView(stopId: String)
        fun setStopName(stopName: String)
        fun showTimes(items: List<List<MetroStopTime>>)
        fun setFavoriteUnselected()
        fun setFavoriteSelected()
        fun showOptionsDialog()
        fun showReloadDialog()
        fun showRetryDialog()
        fun showIncidentsDialog()
        fun showStationElements(elementsList: List<MetroStationElementsReport>)
        fun hideProgress()
        fun showProgress()
        fun showIncidentsFab()
        fun hideIncidentsFab()
        fun showFavoriteFab()
        fun hideFavoriteFab()
        fun showUpdateFab()
        fun hideUpdateFab()
        fun showLoadError()
        fun showNetworkError()
        fun showNoStopError()
        fun showDisclaimer()
        fun showIncidents(metroIncidentsResponse: MetroIncidentsResponse)
        fun openStore()
    }

    private var stopId: String? = null

    fun loadStop(stopId: String?) {
        val name = stopId?.let { interactor.stopName(it) }
        if (name == null) {
            view.hideProgress()
            view.showNoStopError()
            return
        }
        this.stopId = stopId
        view.setStopName(name)
        showFavorite()
        view.showFavoriteFab()
        reload()
    }

    private fun reload() {
        val id = stopId ?: return
        view.hideUpdateFab()
        view.showProgress()
        view.loadStopWebView(id)
    }

    private fun showFavorite() {
        if (interactor.isFavorite(stopId!!)) view.setFavoriteSelected() else view.setFavoriteUnselected()
    }

    /** The times of the station, one row per line with its directions, lines in the order the displays give them. */
    fun onTimesLoaded(data: MetroTimesRequestData) {
        view.hideProgress()
        view.showUpdateFab()
        if (data.metroTimes.isEmpty()) {
            view.showReloadDialog()
            return
        }
        view.showTimes(data.metroTimes.groupBy { it.lineNumber }.values.toList())
        view.showDisclaimer()
        view.showIncidentsFab()
    }

    fun onTimesError(error: Throwable) {
        view.hideProgress()
        view.showUpdateFab()
        view.showRetryDialog()
    }

    fun onUpdateClicked() = view.showOptionsDialog()

    /** Reload the times now. */
    fun onOptionOne() = reload()

    /** Not now. */
    fun onOptionTwo() {}

    /** Rate the app. */
    fun onOptionThree() = view.openStore()

    fun onRetryClicked() = reload()

    fun onFavoriteClicked() {
        val id = stopId ?: return
        interactor.setFavorite(id, !interactor.isFavorite(id))
        showFavorite()
    }

    fun onIncidentsClicked() = view.showIncidentsDialog()

    /** The state of the station's lifts and escalators. */
    fun onDialogAction() {
        val id = stopId ?: return
        viewDisposables.add(
            interactor.loadIncidents(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.showIncidents(response)
                    view.showStationElements(response.elementosEstacionOutput.orEmpty())
                }, { view.showNetworkError() })
        )
    }

    // The rows only show times: taps and list changes do nothing.
    override fun onItemSelected(position: Int) {}
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {}
    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {}
    override fun onItemRemoved(position: Int) {}
    override fun onItemChanged(position: Int) {}
}
