package presenters

import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter

/**
 * The old metro section's five tabs (1 stops, 2 routes, 3 maps, 4 fares and schedules, 5 news): starts on the
 * first; coming back to the screen refreshes the stops and routes, which the screens it opens may have changed.
 */
class MetroPagerPresenter(private val view: View) : ActivityPresenter(view) {

    interface View : BasePresenter.BaseView {
        fun onVelvaRixChanged()
        fun onRouteFavoritesChanged()
        fun setTabTitle(position: Int)
        fun switchTab(oldTab: Int, newTab: Int)
    }

    private var tab = 0

    fun start() = selectTab(1)

    fun selectTab(position: Int) {
        val old = tab
        tab = position
        view.switchTab(old, position)
        view.setTabTitle(position)
    }

    override fun onStart() {
        view.onVelvaRixChanged()
        view.onRouteFavoritesChanged()
    }
}
