package presenters

import app.reorder.ItemsListener
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStop
import interactors.MetroStopTimesInteractor
import org.koin.core.context.GlobalContext

/**
 * The metro stops tab: a stop searched by its code or name opens its times; the favourite stops (starred on the
 * times screen) are listed, a swiped one is removed once confirmed; with none, hints show where to find a code.
 */
class MetroStopPresenter(private val view: MetroStopView) : ItemsListener {

    interface MetroStopView {
        fun showStops(metroStopsList: List<MetroStop>)
        fun confirmRemoveStop(favoriteId: Int)
        fun openStopTimes(stopId: String)
        fun showInvalidSearch()
        fun showStopNotFound()
        fun showError()
        fun openEvroTix()
        fun animateFabs()
        fun updateStops(items: List<MetroStop>)
        fun showTutorialArrow()
        fun hideTutorialArrow()
        fun showStopCodeHints()
        fun hideStopCodeHints()
    }

    private val interactor: MetroStopTimesInteractor by lazy { GlobalContext.get().get() }
    private var favorites: List<MetroStop> = emptyList()

    private val stops: List<MetroStop> by lazy {
        MetroDomain.mapReferences[MetroDomain.ALL]!!.keys.map { id ->
            MetroStop(
                MetroDomain.getNameFromStationId(id), id, id, MetroDomain.getCoordinatesById(id),
                MetroDomain.LINE_IDS.filter { MetroDomain.containsStationId(it, id) }.map { it.toString() }, emptyList()
            )
        }.sortedBy { it.name }
    }

    fun init() {
        view.showStops(stops)
        loadFavorites()
        view.animateFabs()
    }

    fun onResume() = loadFavorites()

    fun onPause() {}

    fun loadFavorites() {
        favorites = try {
            interactor.favoriteStopIds().mapNotNull { id -> stops.firstOrNull { it.id == id } }
        } catch (e: RuntimeException) {
            view.showError()
            return
        }
        view.updateStops(favorites)
        if (favorites.isEmpty()) {
            view.showTutorialArrow()
            view.showStopCodeHints()
        } else {
            view.hideTutorialArrow()
            view.hideStopCodeHints()
        }
    }

    /** A stop code, or a station name (any case). */
    fun searchStops(text: String) {
        val query = text.trim()
        if (query.isEmpty()) {
            view.showInvalidSearch()
            return
        }
        val stop = stops.firstOrNull { it.id == query || it.name.equals(query, ignoreCase = true) }
        if (stop == null) view.showStopNotFound() else view.openStopTimes(stop.id)
    }

    fun onMapClicked() = view.openEvroTix()

    fun removeStop(favoriteId: Int) {
        interactor.setFavorite(favoriteId.toString(), false)
        loadFavorites()
    }

    override fun onItemRemoved(position: Int) = view.confirmRemoveStop(favorites[position].id.toInt())

    // Taps and long presses are off on this list, and it is not reordered.
    override fun onItemSelected(position: Int) {}
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {}
    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {}
    override fun onItemChanged(position: Int) {}
}
