package presenters

import app.reorder.ItemsListener
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroRouteInfo2
import core.AppComponents

/**
 * The user's metro routes tab: the kept routes (newest first; with none, the tutorial shows how to search one);
 * a tapped route opens, a long-pressed one is removed once confirmed. While detached (keyboard open) the list
 * is not refreshed.
 */
class MetroRouteFavoritesPresenter(private val view: ViewContract) : ItemsListener {

    interface ViewContract {
        fun openRoute(metroRouteInfo: MetroRouteInfo2)
        fun confirmDelete(position: Int)
        fun showFavorites(items: MutableList<MetroRouteInfo2>)
        fun showArrowTutorial()
        fun hideArrowTutorial()
        fun showTutorialText()
        fun hideTutorialText()
    }

    private var favorites: MutableList<MetroRouteInfo2> = mutableListOf()
    private var attached = true

    fun start() = loadFavorites()

    fun attach() {
        attached = true
        loadFavorites()
    }

    fun detach() {
        attached = false
    }

    fun loadFavorites() {
        if (!attached) return
        favorites = AppComponents.metroRepository.getRecentRoutes().blockingGet()
        view.showFavorites(favorites)
        if (favorites.isEmpty()) {
            view.showTutorialText()
            view.showArrowTutorial()
        } else {
            view.hideTutorialText()
            view.hideArrowTutorial()
        }
    }

    fun removeFavorite(position: Int) {
        favorites.removeAt(position)
        AppComponents.metroRepository.saveRecentRoutes(favorites)
        loadFavorites()
    }

    override fun onItemSelected(position: Int) = view.openRoute(favorites[position])

    override fun onItemLongPressed(position: Int) = view.confirmDelete(position)

    // The routes are not reordered; removal goes through confirmDelete.
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {}
    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {}
    override fun onItemRemoved(position: Int) {}
    override fun onItemChanged(position: Int) {}
}
