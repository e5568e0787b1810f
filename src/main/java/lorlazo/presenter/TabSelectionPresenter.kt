/*
 * Holds the selected tab, starting at RealTimeFavoritesTab. setSelection first tells the view the
 * old and new tab, then updates the view, stores the new tab and logs an analytics event. refresh
 * re-applies the current tab, so the view receives the same tab as both previous and next, and the
 * event is logged again.
 */
package lorlazo.presenter

import app.analytics.Analytics
import app.config.Tab
import com.alrofen.transit.shared.mvp.presenter.BasePresenter

class TabSelectionPresenter(private val view: TabSelectionView) : BasePresenter(view) {

  private var selection: Tab = Tab.RealTimeFavoritesTab

  private fun trackSelection(tab: Tab) {
    // Tabs other than these four log no event.
    if (tab == Tab.RealTimeFavoritesTab) Analytics.logEvent("cerca_times_favorites")
    else if (tab == Tab.ScheduledFavoritesTab) Analytics.logEvent("cerca_scheduled_favorites")
    else if (tab == Tab.MapTab) Analytics.logEvent("cerca_map")
    else if (tab == Tab.FaresTab) Analytics.logEvent("cerca_fares")
  }

  fun setSelection(newSelection: Tab) {
    view.onSelectionChanged(selection, newSelection)
    view.updateSelection(newSelection)
    // The tab is stored only after the view calls, so onSelectionChanged still receives the
    // previous tab.
    selection = newSelection
    trackSelection(selection)
  }

  fun refresh() {
    setSelection(selection)
  }

  interface TabSelectionView : BasePresenter.BaseView {
    fun onSelectionChanged(previous: Tab, next: Tab)
    fun updateSelection(tab: Tab)
  }

}
