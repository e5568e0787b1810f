package presenters

import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter

/**
 * The old EMT section's tabs: one section shown at a time, the stop favourites first; leaving the line maps stops
 * their list, and a section's title is shown once it is in view.
 */
class BusEmtSectionPresenter(private val view: View) : ActivityPresenter(view) {

    interface View : BasePresenter.BaseView {
        fun switchSection(previousPosition: Int, newPosition: Int)
        fun stopLineMapsPresenter()
        fun destroyFavoritesView()
        fun showSectionTitle(position: Int)
    }

    private var position = NONE

    fun onViewReady() {
        if (position == NONE) onSectionSelected(FAVORITES)
    }

    fun onResume() {
        if (position != NONE) view.showSectionTitle(position)
    }

    fun onSectionSelected(newPosition: Int) {
        if (newPosition == position) return
        if (position == LINE_MAPS) view.stopLineMapsPresenter()
        val previous = position
        position = newPosition
        view.switchSection(previous, newPosition)
    }

    fun onSectionShown(shown: Int) = view.showSectionTitle(shown)

    private companion object {
        // The activity's section positions (NAV_FAVORITES_ID, NAV_LINE_MAP_ID).
        const val NONE = 0
        const val FAVORITES = 1
        const val LINE_MAPS = 2
    }
}
