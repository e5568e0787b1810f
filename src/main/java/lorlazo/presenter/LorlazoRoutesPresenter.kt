/*
 * Drives a screen of saved origin-to-destination routes with a travel date and an expandable
 * panel. initialize sets today's date, wires the panel callbacks and subscribes to stops. Each
 * stops emission replaces the stops list and reloads favorites, which are mapped to routes against
 * that list. Reorders and removals edit routes in place, redraw the view and save the whole list
 * for the current user id. Selecting a route navigates after a short delay using the date chosen
 * at that moment.
 */
package lorlazo.presenter

import app.analytics.Analytics
import app.reorder.ItemsListener
import app.reorder.ItemsView
import app.reorder.ItemsViewListener
import app.transit.domain.ClockProvider
import app.transit.domain.FavoritesDataSource
import app.transit.domain.SchedulerTransformers
import app.transit.domain.StopRepository
import app.transit.domain.UserIdStream
import logging.Log2
import lorlazo.core.LorlazoNavigator
import lorlazo.util.DateUtils
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoRoute
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledFavorite
import com.alrofen.transit.lorlazo.mvp.domain.entities.toLorlazoRoute
import com.alrofen.transit.lorlazo.mvp.domain.entities.toFavorite
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter.BaseView
import com.alrofen.transit.shared.mvp.presenter.Openable
import com.alrofen.transit.shared.mvp.presenter.ToggleController
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class LorlazoRoutesPresenter(
    val view: LorlazoRoutesView, private val authenticator: UserIdStream,
    lorlazoStaticDataProvider: StopRepository,
    lorlazoScheduledFavoritesProvider: FavoritesDataSource<LorlazoScheduledFavorite>,
    private val transformerProvider: SchedulerTransformers,
    private val timeProvider: ClockProvider,
) : BasePresenter(view), ItemsListener, Openable {

    private val staticDataProvider = lorlazoStaticDataProvider
    private val favoritesProvider = lorlazoScheduledFavoritesProvider
    private val dragHelper = ItemsViewListener<LorlazoRoute>(view)
    private val expandableHelper = ToggleController()
    /**
     * Formatted date string passed to navigation; it stays empty until initialize or
     * onDateSelected sets it.
     */
    var date = ""
        private set

    val routes = mutableListOf<LorlazoRoute>()
    val stops = mutableListOf<StopInfo>()

    override fun onItemSelected(position: Int) {

        val route = routes[position]

        openRoute(route.origin.id, route.destination.id)
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) = dragHelper.onItemMoved(fromPosition, toPosition)

    /**
     * Swaps in place, redraws, then saves every route in its new order. The !! throws if no user
     * id is available, and store failures are only logged.
     */
    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {
        java.util.Collections.swap(routes, fromPosition, toPosition)
        refreshRoutes()

        favoritesProvider.storeFavorites(
            routes.map {
                it.toFavorite()
            }.toMutableList(),
            authenticator.currentUid!!
        ).subscribe({}, { Log2.w("Unable to store favorite routes", it) })
    }

    override fun onItemLongPressed(position: Int) {
        view.confirmRemoveRoute(position)
    }

    override fun onItemRemoved(position: Int) = dragHelper.onItemRemoved(position)

    override fun onItemChanged(position: Int) = dragHelper.onItemChanged(position)

    override fun open() = expandableHelper.open()

    override fun close() = expandableHelper.close()

    override fun onStart() {
        loadFavorites()
    }

    fun setPanelActions(onOpenAction: () -> Unit, onCloseAction: () -> Unit) {
        expandableHelper.setActions(onOpenAction, onCloseAction)
    }

    fun initialize() {
        date = DateUtils.today(timeProvider)
        view.showDate(date)

        setPanelActions(onOpenAction = {
            updateEmptyState()
            view.showPanelOpened()
        }, onCloseAction = {
            view.showPanelClosed()
            updateEmptyState()
        })

        // Favorites are reloaded after each stops emission because toLorlazoRoute resolves
        // routes against the stops list.
        viewDisposables.add(staticDataProvider.getStops().subscribe({
            stops.clear()
            stops.addAll(it)

            view.showStops(it)

            loadFavorites()
        }, { Log2.w("Unable to load stops", it) }))
    }

    fun loadFavorites() {
        // Each call adds a new subscription. Every emitted favorite is resolved against the stops
        // held at that moment, and that list is empty before the first stops emission.
        pendingDisposables.add(favoritesProvider.streamFavorites(authenticator.currentUid!!).map {
            it.map { favorite ->
                favorite.toLorlazoRoute(stops)
            }
        }.subscribe {

            // Compares the lists element by element. An equal emission keeps the existing list,
            // but the view is still redrawn below.
            if (routes != it) {
                routes.clear()
                routes.addAll(it)
            } else {
                logging.Log2.e2("not necessary to update favorites")
            }

            refreshRoutes()
        })
    }

    /**
     * Both hints are cleared first so at most one shows, and only while the panel is closed: 0
     * routes shows the empty message, exactly 2 shows the two-routes hint, and 1 or 3 routes show
     * neither.
     */
    fun updateEmptyState() {

        view.hideTwoRoutesHint()
        view.hideEmptyMessage()

        if (!isPanelOpened()) {
            if (routes.size == 0) {
                view.showEmptyMessage()
            } else if (routes.size == 2) {
                view.showTwoRoutesHint()
            }
        }
    }

    private fun refreshRoutes() {
        view.showItems(routes)

        updateEmptyState()
    }

    fun isPanelOpened(): Boolean = expandableHelper.opened

    fun changeDate() {
        Analytics.logEvent("cerca_change_date")

        // The picker opens at the current date, bounded by the first and second values of the day
        // range.
        val range = DateUtils.dayRange(timeProvider)

        view.showDateRange(
            date, min = range.first, max = range.second
        )
    }

    fun onDateSelected(time: Long) {
        // Only the formatted string is stored; the raw millisecond value is not kept.
        date = DateUtils.formatDate(time)
        view.showDate(date)
    }

    fun removeRoute(position: Int) {
        // Removes by index, refreshes the list and empty state, then saves the shortened list the
        // same way a reorder does.
        routes.removeAt(position)
        view.showItems(routes)
        updateEmptyState()
        favoritesProvider.storeFavorites(
            routes.map {
                it.toFavorite()
            }.toMutableList(),
            authenticator.currentUid!!
        ).subscribe({}, { Log2.w("Unable to store favorite routes", it) })
    }

    /**
     * Emits once after 200 ms on the schedulers supplied by the transformer, then navigates. date
     * is read when the delay ends, so a date picked in the meantime is the one used.
     */
    fun openRoute(originId: String, destinationId: String) {
        viewDisposables.add(
            Single.just(1).delay(200, TimeUnit.MILLISECONDS)
                .compose(transformerProvider.createTransformer()).subscribe {
                    view.navigator.showRoute(
                        originId, destinationId, date
                    )
                })
    }

    /**
     * View contract that combines list rendering from ItemsView with the date, stop, hint, panel
     * and removal-confirmation screens.
     */
    interface LorlazoRoutesView : BaseView, ItemsView<LorlazoRoute> {

        val navigator: LorlazoNavigator

        fun showStops(stops: List<StopInfo>)
        fun showDateRange(date: String, min: DateTime, max: DateTime)
        fun showDate(date: String)
        fun showEmptyMessage()
        fun hideTwoRoutesHint()
        fun showTwoRoutesHint()
        fun hideEmptyMessage()
        fun showPanelOpened()
        fun showPanelClosed()

        fun confirmRemoveRoute(position: Int)
    }
}
