/*
 * Streams all stops and, inside that stream, the user's saved favourites, keeping favorites as the
 * saved ids resolved to stops in their saved order. Removing and dragging change favorites in
 * place, and storeFavorites then writes the whole list back under the user's uid. The tutorial
 * hints depend on both the favourites count and the opened flag set by open and close.
 */
package presenters

import app.reorder.ItemsListener
import app.transit.domain.AuthRepository
import app.transit.domain.FavoritesDataSource
import app.transit.domain.SchedulerTransformers
import app.transit.domain.StopRepository
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoStopFavorite
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.alrofen.transit.shared.mvp.presenter.Openable
import logging.Log2
import lorlazo.presenter.add
import lorlazo.core.LorlazoNavigator

/**
 * The saved real-time stops: searched stops and saved ones open their departures; saved ones are reordered by
 * dragging and deleted after a long press and a confirmation. The hints show only while the keyboard is closed:
 * the basic one with no stop saved, the drag one with exactly two.
 */
class RealTimeFavoritesPresenter(
    val view: View,
    private val authenticator: AuthRepository,
    private val stopRepository: StopRepository,
    private val favoritesProvider: FavoritesDataSource<LorlazoStopFavorite>,
    private val transformerProvider: SchedulerTransformers
) : BasePresenter(view), ItemsListener, Openable {

    /**
     * Positions reported by the list and by the delete dialog index into this list, so it must
     * match the items last passed to setFavorites.
     */
    val favorites = mutableListOf<StopInfo>()
    /**
     * True between open and close; while true both hints are hidden.
     */
    private var opened = false

    fun onFirstResume() {
        // The favourites subscription starts only once stops arrive, because saved ids are
        // resolved against that stop list.
        viewDisposables.add(stopRepository.getStops().compose(transformerProvider.createTransformer()).subscribe({ stops ->
            view.submitStops(stops)
            viewDisposables.add(favoritesProvider.streamFavorites(authenticator.getUid2()).subscribe({ saved ->
                favorites.clear()
                // Saved ids with no stop in the list are dropped, so the next storeFavorites
                // writes the list without them.
                favorites.addAll(saved.mapNotNull { favorite -> stops.firstOrNull { it.id == favorite.id } })
                showFavorites()
            }, { Log2.w("Unable to load favorite stops", it) }))
        }, { Log2.w("Unable to load stops", it) }))
    }

    fun onStopClicked(stopId: String) = view.createNavigator().showStop(stopId)

    fun removeFavorite(position: Int) {
        // The row disappears before the store finishes; a failed store is only logged.
        favorites.removeAt(position)
        showFavorites()
        storeFavorites()
    }

    private fun storeFavorites() {
        // Writes the full list as ids in the current order, so both removals and new orders are
        // stored this way.
        favoritesProvider.storeFavorites(favorites.map { LorlazoStopFavorite(it.id) }, authenticator.getUid2())
            .subscribe({}, { Log2.w("Unable to store favorite stops", it) })
    }

    private fun showFavorites() {
        view.setFavorites(favorites.toList())
        updateTutorials()
    }

    private fun updateTutorials() {
        // With the keyboard closed: 0 saved shows the basic hint, exactly 2 shows the drag hint,
        // and 1 or 3 or more show neither.
        if (!opened && favorites.isEmpty()) view.showBasicTutorialHint() else view.hideBasicTutorial()
        if (!opened && favorites.size == 2) view.showDragTutorialHint() else view.hideDragTutorial()
    }

    override fun open() {
        opened = true
        updateTutorials()
    }

    override fun close() {
        opened = false
        updateTutorials()
    }

    override fun onItemSelected(position: Int) = onStopClicked(favorites[position].id)

    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {
        // Called for each step of a drag. The view is updated, but nothing is stored until
        // onItemMoved.
        java.util.Collections.swap(favorites, fromPosition, toPosition)
        // toList hands the view a copy, so later changes to favorites don't reach a list the view
        // already holds.
        view.setFavorites(favorites.toList())
    }

    /** The order is stored once the drag ends. */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) = storeFavorites()

    override fun onItemLongPressed(position: Int) = view.showDeleteDialog(position)

    override fun onItemRemoved(position: Int) {}

    override fun onItemChanged(position: Int) {}

    interface View : BaseView {
        fun createNavigator(): LorlazoNavigator
        fun submitStops(stops: List<StopInfo>)
        fun setFavorites(items: List<StopInfo>)
        fun hideBasicTutorial()
        fun hideDragTutorial()
        fun showBasicTutorialHint()
        fun showDragTutorialHint()
        fun showDeleteDialog(position: Int)
    }
}
