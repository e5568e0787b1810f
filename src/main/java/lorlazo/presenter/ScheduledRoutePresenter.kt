/*
 * Presents the schedule between an origin stop and a destination stop for a given date, with a
 * favorite button for that route. loadScheduledRoute starts two independent zips. One resolves
 * both stops together with the favorites list, sets lorlazoRoute and the button state. The other
 * fetches the schedule with the full stop list and shows it. lorlazoRoute exists only after a
 * route zip succeeds, so reloading, reversing and the favorite actions depend on an earlier load.
 * Every favorites call uses currentUid!!, which throws when it is null.
 */
package lorlazo.presenter

import app.analytics.Analytics
import app.transit.domain.FavoritesDataSource
import app.transit.domain.StopRepository
import app.transit.domain.UserIdStream
import app.transit.ui.FavoriteButtonView
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoRoute
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledFavorite
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2
import com.alrofen.transit.lorlazo.mvp.domain.entities.toFavorite
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import logging.Log2
import io.reactivex.Single
import providers.LorlazoScheduledInfoSource

class ScheduledRoutePresenter(
    val view: ScheduledRouteView,
    private val authenticator: UserIdStream,
    private val lorlazoStaticDataProvider: StopRepository,
    private val lorlazoScheduledFavoritesProvider: FavoritesDataSource<LorlazoScheduledFavorite>,
    private val lorlazoScheduledDataProvider: LorlazoScheduledInfoSource
) : BasePresenter(view) {

  private var favorite: Boolean = false

  /**
   * These are replaced on each load. date is set at its start, while lorlazoRoute is set only when
   * both stops resolve.
   */
  lateinit var lorlazoRoute: LorlazoRoute
  lateinit var date: String

  private fun showFavoriteButton(favorited: Boolean) {
    if (!favorited) view.showNotFavorited()
    else view.showFavorited()
  }

  private fun zipRouteFavorites(origin: StopInfo, destination: StopInfo, favorites: List<LorlazoScheduledFavorite>)
      : Pair<LorlazoRoute, List<LorlazoScheduledFavorite>>
      = Pair(LorlazoRoute(origin, destination), favorites)

  private fun zipScheduledInfo(info: LorlazoScheduledInfoV2, stops: List<StopInfo>) = Pair(info, stops)

  private fun resetFavoriteState() {
    setFavorite(false)
    showFavoriteButton(false)
  }

  /**
   * Stores a single favorite built from lorlazoRoute. Success does nothing, because the flag and
   * button were already set by onFavoritePressed.
   */
  fun addFavorite() {
    val addFavoriteDisposable = lorlazoScheduledFavoritesProvider.storeFavorite(
        lorlazoRoute.toFavorite(),
        authenticator.currentUid!!
    ).subscribe(
        { },
        { Log2.w("Failed to add lorlazoScheduledFavorite", it); resetFavoriteState(); view.showAddFailure() }

    )
    viewDisposables.add(addFavoriteDisposable)
  }

  fun isFavorite(): Boolean = favorite

  fun setFavorite(favorited: Boolean) {
    favorite = favorited
  }

  fun onFavoritePressed() {
    if (isFavorite()) {
      view.showRemovalConfirmation()
    } else {
      setFavorite(true)
      showFavoriteButton(true)
      addFavorite()
    }
  }

  /**
   * Swaps the origin and destination ids and keeps the date. The reversed route becomes
   * lorlazoRoute once its stops load.
   */
  fun loadReverseRoute() {
    loadScheduledRoute(lorlazoRoute.destination.id, lorlazoRoute.origin.id, date)
  }

  fun loadScheduledRoute(originId: String, destinationId: String, date: String) {
    // The parameter joins the two ids with a pipe, so ids "12" and "34" give "12|34".
    Analytics.logEventWithParam("cerca_scheduled_route_request", originId + "|" + destinationId)
    // The date is stored before any request, so reloadRoute and loadReverseRoute reuse it even if
    // this load fails.
    this.date = date

    view.showLoading()

    // Favorite state and schedule load as two separate subscriptions. Only the schedule one hides
    // loading. A favorites list that cannot be read shows the route as not favorited, so the route
    // is still set; a stop that cannot be found is logged and leaves lorlazoRoute as it was.
    val routeDisposable = Single.zip(
        lorlazoStaticDataProvider.getStop(originId),
        lorlazoStaticDataProvider.getStop(destinationId),
        lorlazoScheduledFavoritesProvider.loadFavorites(authenticator.currentUid!!).onErrorReturnItem(emptyList()),
        { origin, destination, favorites -> zipRouteFavorites(origin, destination, favorites) })
        .subscribe(
            {
              lorlazoRoute = it.first
              // Uses contains, so membership depends on how LorlazoScheduledFavorite compares.
              setFavorite(it.second.contains(lorlazoRoute.toFavorite()))
              showFavoriteButton(isFavorite())
            },
            { Log2.w("error loading route", it) }
        )
    viewDisposables.add(routeDisposable)

    // Needs both the schedule and the full stop list. If either fails, loading is hidden and the
    // error is logged, with nothing shown to the user.
    val scheduleDisposable = Single.zip(
        lorlazoScheduledDataProvider.fetchScheduledInfo(
            originId = originId,
            destinationId = destinationId,
            date = date
        ),
        lorlazoStaticDataProvider.getStops(),
        { info, stops -> zipScheduledInfo(info, stops) }
    ).subscribe(
        {
          view.showScheduledInfo(it.first, it.second)
          view.hideLoading()
        },
        {
          view.hideLoading()
          Log2.w("error scheduled times", it)
        }
    )
    viewDisposables.add(scheduleDisposable)
  }

  /**
   * Uses the last route that resolved together with the newest date, which can be from different
   * loads if a route zip failed.
   */
  fun reloadRoute() {
    loadScheduledRoute(lorlazoRoute.origin.id, lorlazoRoute.destination.id, date)
  }

  /**
   * Deletes by the id of the favorite built from the current route. Only a successful delete
   * resets the flag and button.
   */
  fun removeFavorite() {
    val disposable = lorlazoScheduledFavoritesProvider.deleteFavorite(
        lorlazoRoute.toFavorite().id,
        authenticator.currentUid!!
    ).subscribe(
        { resetFavoriteState() },
        { Log2.w("error onRemoveFavoriteConfirmed", it); view.showRemoveFailure() }
    )
    viewDisposables.add(disposable)
  }

  interface ScheduledRouteView : BasePresenter.BaseView, FavoriteButtonView {
    fun showLoading()
    fun hideLoading()
    fun showScheduledInfo(info: LorlazoScheduledInfoV2, stops: List<StopInfo>)
  }
}
