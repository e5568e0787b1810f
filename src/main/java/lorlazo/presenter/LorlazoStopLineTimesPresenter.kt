/*
 * Presents the real-time line times for one stop, along with a button that marks the stop as a
 * favorite. loadStop waits for both the stop info and the user's favorites list, then sets
 * lorlazoStopInfo and the favorite flag, and only then fetches line times for the same stop id.
 * Pressing favorite on a stop that is not yet a favorite marks it at once, then reads the stored
 * list and writes it back with this stop added. If that fails, the flag and button are reverted.
 * lorlazoStopInfo must be set by a successful loadStop before any favorite action. All item-list
 * callbacks are forwarded to lineTimesHelper.
 */
package lorlazo.presenter

import app.analytics.Analytics
import app.reorder.ItemsListener
import app.reorder.ItemsView
import app.reorder.ItemsViewListener
import app.transit.domain.AuthRepository
import app.transit.domain.FavoritesDataSource
import app.transit.domain.SchedulerTransformers
import app.transit.domain.StopRepository
import app.transit.ui.FavoriteButtonView
import app.transit.ui.TutorialCallbacks
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoLineTimes
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoStopFavorite
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import kotlinx.coroutines.launch
import logging.Log2
import io.reactivex.Single
import providers.LorlazoRealTimeSource
import timing.contracts.SuspendAction

class LorlazoStopLineTimesPresenter(
    val view: StopLineTimesView,
    private val authenticator: AuthRepository,
    private val lorlazoStaticDataProvider: StopRepository,
    private val lorlazoVelvaRixProvider: FavoritesDataSource<LorlazoStopFavorite>,
    private val transformerProvider: SchedulerTransformers,
    private val lorlazoRealTimeDataProvider: LorlazoRealTimeSource,
    private val ratingsProvider: SuspendAction
) : BasePresenter(view), ItemsListener {

  /**
   * The ItemsListener overrides below all forward to this helper, which is built on the same view.
   */
  private val lineTimesHelper = ItemsViewListener<LorlazoLineTimes>(view)

  /**
   * Set only when loadStop succeeds. Calling onFavoritePressed or removeFavorite before that
   * throws UninitializedPropertyAccessException.
   */
  lateinit var lorlazoStopInfo: StopInfo

  /**
   * onFavoritePressed sets this flag before anything is stored, so it can be true while the write
   * is still pending. resetFavoriteState clears it again if the write fails.
   */
  private var favorite: Boolean = false

  private fun addFavorite(stopId: String) {
    // The stop is read from lorlazoStopInfo.id, not from the parameter. The whole favorites list
    // is loaded first so that the write can replace it.
    val addFavoriteDisposable = lorlazoVelvaRixProvider.loadFavorites(authenticator.getUid2())
        .subscribe(
            { favorites ->
              val current = favorites.filter { it.id == lorlazoStopInfo.id }.firstOrNull()
              // A stop already in the list leaves it unchanged and nothing is stored. For example,
              // [A, B] with stop C is stored as [C, A, B].
              if (current == null) {
                val new = favorites.toMutableList()
                new.add(0, LorlazoStopFavorite(lorlazoStopInfo.id))
                // A failed store reverts the button and shows the add failure. A failed load only
                // reverts the button and logs the error.
                lorlazoVelvaRixProvider.storeFavorites(
                    new.toList(),
                    authenticator.getUid2()
                ).subscribe({ }, { resetFavoriteState(); view.showAddFailure() })
              }
            },
            { Log2.w("Failed to add busStopFavorite", it); resetFavoriteState() }
        )
    viewDisposables.add(addFavoriteDisposable)
  }

  /**
   * Both outcomes hide loading and call onHide before showing the times or the error.
   */
  private fun loadLineTimes(stopId: String) {
    Analytics.logEventWithParam("cerca_times_request", stopId)
    val lineTimesDisposable = lorlazoRealTimeDataProvider.fetchRealTimeData(stopId)
        .subscribe(
            {
              view.hideLoading()
              view.onHide()
              // An empty result still reaches showItems, and showNoLineTimes is then shown as
              // well.
              view.showItems(it.lineTimes)
              if (it.lineTimes.isEmpty()) {
                view.showNoLineTimes()
              }
            },
            {
              view.hideLoading()
              view.onHide()
              view.showLineTimesError()
              Log2.w("Unable to get times", it)
            }
        )
    // This subscription goes to pendingDisposables, while every other subscription in this class
    // goes to viewDisposables.
    pendingDisposables.add(lineTimesDisposable)
  }

  private fun showFavoriteButton(favorited: Boolean) {
    if (!favorited) view.showNotFavorited()
    else view.showFavorited()
  }

  /**
   * Runs after a failed add or a successful removal, and sets both the flag and the button to not
   * favorited.
   */
  private fun resetFavoriteState() {
    setFavorite(false)
    showFavoriteButton(false)
  }

  private fun zipStopInfoFavorites(stopInfo: StopInfo, favorites: List<LorlazoStopFavorite>) = Pair(stopInfo, favorites)

  fun isFavorite(): Boolean = favorite

  fun setFavorite(favorited: Boolean) {
    favorite = favorited
  }

  /**
   * A favorite stop asks for confirmation and changes nothing here, because removal happens in
   * removeFavorite. Otherwise the flag and button change before the store, and ratingsProvider
   * runs in a coroutine without waiting for the store.
   */
  fun onFavoritePressed() {
    if (isFavorite()) {
      view.showRemovalConfirmation()
    } else {
      setFavorite(true)
      showFavoriteButton(true)
      addFavorite(stopId = lorlazoStopInfo.id)
      launch { ratingsProvider.run() }
    }
  }

  // The stop asked for last, so that refresh also works after its first load failed.
  private lateinit var requestedStopId: String

  /**
   * Throws UninitializedPropertyAccessException if loadStop has never been called, since
   * requestedStopId is lateinit.
   */
  fun reloadStop() {
    loadStop(stopId = requestedStopId)
  }

  /**
   * The flag and button are reset only after the delete succeeds. On failure the stop still shows
   * as a favorite and the removal failure is shown.
   */
  fun removeFavorite() {
    val removeFavoriteDisposable = lorlazoVelvaRixProvider.deleteFavorite(lorlazoStopInfo.id, authenticator.getUid2()).subscribe(
        { resetFavoriteState() },
        { Log2.w("error onRemoveFavoriteConfirmed", it); view.showRemoveFailure() }
    )
    viewDisposables.add(removeFavoriteDisposable)
  }

  fun loadStop(stopId: String) {
    // This is set before any request, so reloadStop can retry a stop even when this load fails.
    requestedStopId = stopId
    view.showLoading()
    view.onShow()
    // Line times are requested only after both the stop info and the favorites list arrive. If
    // either fails, the error is logged and shown and loading is hidden.
    val stopLoadFavoritesZip = Single.zip(
        lorlazoStaticDataProvider.getStop(stopId),
        lorlazoVelvaRixProvider.loadFavorites(authenticator.getUid2()),
        { stopInfo, favoriteStops -> zipStopInfoFavorites(stopInfo, favoriteStops) })
    // createTransformer is applied to this chain only, not to the favorite or line-times
    // subscriptions.
    val stopLoadFavoritesDisposable = stopLoadFavoritesZip
        .compose(transformerProvider.createTransformer())
        .subscribe(
            { it ->
              this.lorlazoStopInfo = it.first

              view.showStopInfo(lorlazoStopInfo)
              // For example, favorites [A, B] with stop B gives a non-null match, so the stop is a
              // favorite.
              val isFavorite = it.second.firstOrNull() { it.id == lorlazoStopInfo.id }
              // The flag follows the list: a stop missing from the list is not a favorite.
              setFavorite(isFavorite != null)
              showFavoriteButton(isFavorite())
              // This passes the requested stopId rather than lorlazoStopInfo.id.
              loadLineTimes(stopId = stopId)
            },
            {
              Log2.w("onStopIdReceived error " + stopId, it)
              view.hideLoading()
              view.onHide()
              view.showLineTimesError()
            }
        )
    viewDisposables.add(stopLoadFavoritesDisposable)
  }

  override fun onItemSelected(position: Int) {
    lineTimesHelper.onItemSelected(position)
  }

  override fun onItemMoved(fromPosition: Int, toPosition: Int) {
    lineTimesHelper.onItemMoved(fromPosition, toPosition)
  }

  override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {
    lineTimesHelper.onItemsSwapped(fromPosition, toPosition)
  }

  override fun onItemInserted(position: Int) {
    lineTimesHelper.onItemInserted(position)
  }

  override fun onItemRemoved(position: Int) {
    lineTimesHelper.onItemRemoved(position)
  }

  override fun onItemChanged(position: Int) {
    lineTimesHelper.onItemChanged(position)
  }

  interface StopLineTimesView : BasePresenter.BaseView, ItemsView<LorlazoLineTimes>, TutorialCallbacks, FavoriteButtonView {
    fun showLineTimesError()
    fun showNoLineTimes()
    fun showLoading()
    fun hideLoading()
    fun showStopInfo(stopInfo: StopInfo)
  }

}
