package delegate

import android.content.Context
import android.view.View
import app.transit.ui.FavoriteController
import app.transit.ui.RefreshView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** A screen with a favourite button, under the names the interbus stop screen gives its states. */
interface FavoriteView {
    fun showFavorite()
    fun showNotFavorite()
    fun showFavoriteAdded()
    fun showFavoriteRemoved()
    fun showFavoriteError()
}

/** A screen with a refresh button that steps aside while its data loads. */
interface LoadingView {
    fun showLoading()
    fun hideLoading()
}

/** The favourite button of [FavoriteController] under the interbus stop screen's names. */
class FavoriteViewDelegate : FavoriteView {
    private val controller = FavoriteController()

    fun setupFavoriteButton(
        context: Context, favoriteView: FloatingActionButton, emptyFavoriteIcon: Int, filledFavoriteIcon: Int,
        favoriteRemovalConfirmationAction: () -> Unit, favoritePressedAction: () -> Unit
    ) = controller.bind(context, favoriteView, filledFavoriteIcon, emptyFavoriteIcon, favoriteRemovalConfirmationAction, favoritePressedAction)

    override fun showFavorite() = controller.showFavorited()
    override fun showNotFavorite() = controller.showNotFavorited()
    override fun showFavoriteAdded() = controller.showFavorited()
    override fun showFavoriteRemoved() = controller.showNotFavorited()
    override fun showFavoriteError() = controller.showAddFailure()

    /** The stop screen has no map or details view of its own: nothing to open. */
    fun onMapRequested() {}
    fun onStopDetails() {}
}

/** The refresh button of [RefreshView]: hidden while loading. */
class LoadingViewDelegate : LoadingView {
    private val refreshView = RefreshView()

    fun setupRefreshButton(refreshView: View, refreshPressedAction: () -> Unit) = this.refreshView.bind(refreshView, refreshPressedAction)

    override fun showLoading() = refreshView.onShow()
    override fun hideLoading() { refreshView.refresView.visibility = View.VISIBLE }
}
