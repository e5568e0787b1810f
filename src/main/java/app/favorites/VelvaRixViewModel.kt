/*
 * Builds a favorites screen's state by matching the user's favorites to all stops of the
 * configured agencies, and emits Loading, Success or Error. Every value posted to loadTrigger
 * restarts the favorites and stops sources through switchMap. It also builds a new
 * MediatorLiveData that recomputes the state whenever either source changes. User actions come in
 * as direct calls or ItemsListener callbacks and become one-shot wrapped events, or repository
 * writes followed by the ratings action.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import event.Event as EventWrapper
import app.transit.FavoritesRepository
import app.transit.TransitDataSource
import app.transit.domain.AuthRepository
import app.coroutine.DataSource
import app.reorder.ItemsListener
import app.reorder.NoOpItemsListener
import result.Result
import result.fold
import result.resultOfCallable
import app.univ.model.UnivUiStopFavorite
import logging.Logger
import timing.contracts.SuspendAction
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivFavorite
import com.torravel.univ.domain.entities.UnivUiStop
import kotlinx.coroutines.launch

class VelvaRixViewModel(
    private val configList: List<UnivAgencyAndType>,
    private val staticDataProvider: TransitDataSource,
    private val favoritesProvider: FavoritesRepository,
    private val authenticator: AuthRepository,
    private val adsConfigurationProvider: DataSource,
    private val ratingsProvider: SuspendAction
) : ViewModel(), ItemsListener {

    sealed class ViewState {
        object Loading : ViewState()
        data class Success(
            val uiVelvaRix: List<UnivUiStopFavorite>,
            val allUiStops: List<UnivUiStop>,
        ) : ViewState()

        object Error : ViewState()
    }

    sealed class Event {
        data class StopSelected(val uiStop: UnivUiStop) : Event()
        data class ShowEditConfirmationDialog(val uiStopFavorite: UnivUiStopFavorite) : Event()
        data class ShowDeleteConfirmationDialog(val uiStopFavorite: UnivUiStopFavorite) : Event()
        data class StopLongPress(val uiStopFavorite: UnivUiStopFavorite, val isPremium: Boolean) :
            Event()
    }

    private val listAdapter = NoOpItemsListener()

    private val events = MutableLiveData<EventWrapper<Event>>()

    /**
     * Starts with a value, so the switchMap chains load as soon as they are observed; retry()
     * posts a fresh wrapper, and switchMap restarts all three chains on every new value.
     */
    private val loadTrigger = MutableLiveData<EventWrapper<Unit>>(EventWrapper(Unit))

    /**
     * The uid is read again on each trigger, so a retry observes favorites for whoever is signed
     * in at that moment.
     */
    private val favoritesResult: LiveData<Result<List<UnivFavorite>, String>> =
        loadTrigger.switchMap {
            favoritesProvider.observeFavorites(authenticator.getUid2(), configList)
                .asLiveData()
        }

    private val uiStopsResult: LiveData<Result<List<UnivUiStop>, String>?> =
        loadTrigger.switchMap {
            liveData<Result<List<UnivUiStop>, String>?> {
                // Clear the previous result so the view state shows loading while stops are fetched
                emit(null)
                emit(staticDataProvider.fetchAllStops(configList))
            }
        }

    /**
     * Each trigger swaps in a new mediator that starts at Loading; either source emitting makes it
     * recompute from the current values of both.
     */
    private val viewState = loadTrigger.switchMap {
        val mediatorLiveData = MediatorLiveData<ViewState>()
        mediatorLiveData.value = ViewState.Loading
        mediatorLiveData.addSource(uiStopsResult) {
            mediatorLiveData.value = computeViewState()
        }
        mediatorLiveData.addSource(favoritesResult) {
            mediatorLiveData.value = computeViewState()
        }
        mediatorLiveData
    } as MutableLiveData<ViewState>

    /**
     * Returns Loading until both sources hold a value; a null stops result means a fetch is still
     * running. A favorite is kept only if some stop matches both its composed id and its type. For
     * example, favorites A and B with only stop A loaded give a Success with one entry, and B is
     * dropped. A failure inside the callable block folds to Error.
     */
    private fun computeViewState(): ViewState {
        val uiStopsResultValue = uiStopsResult.value
        val favoritesResultValue = favoritesResult.value
        if (uiStopsResultValue == null || favoritesResultValue == null) {
            return ViewState.Loading
        }
        return resultOfCallable<ViewState, String> {
            val uiStops = uiStopsResultValue.unwrap()
            val favorites = favoritesResultValue.unwrap()
            Logger.log("Favorites: $favorites")
            val uiVelvaRix = favorites.mapNotNullTo(mutableListOf()) { favorite ->
                uiStops.find {
                    it.stop.agencyAndId == favorite.composedId && it.config.type == favorite.type
                }?.let { UnivUiStopFavorite(it, favorite) }
            }

            // The comparator orders by the custom name followed by the stop name, so named
            // favorites sort by their custom name first.
            if (uiVelvaRix.size > 1) {
                uiVelvaRix.sortWith(FavoriteComparator())
            }

            ViewState.Success(uiVelvaRix, uiStops)
        }.fold({
            it
        }, {
            ViewState.Error
        })
    }

    fun getViewState(): LiveData<ViewState> {
        return viewState
    }

    fun getEvents(): LiveData<EventWrapper<Event>> {
        return events
    }

    /**
     * The removal is requested before the ratings action is launched in viewModelScope, which
     * cancels it if the ViewModel is cleared.
     */
    fun onDeleteFavoriteConfirmed(uiStopFavorite: UnivUiStopFavorite) {
        val uid = authenticator.getUid2()
        favoritesProvider.removeFavorite(uid, uiStopFavorite.favorite)
        viewModelScope.launch {
            ratingsProvider.run()
        }
    }

    fun requestDeleteConfirmation(uiStopFavorite: UnivUiStopFavorite) {
        events.postValue(EventWrapper(Event.ShowDeleteConfirmationDialog(uiStopFavorite)))
    }

    /**
     * The favorite is passed back with whatever edits it already carries, and the ratings action
     * runs afterward, as with deletion.
     */
    fun onEditConfirmed(uiStopFavorite: UnivUiStopFavorite) {
        val uid = authenticator.getUid2()
        favoritesProvider.updateFavorite(uid, uiStopFavorite.favorite)
        viewModelScope.launch {
            ratingsProvider.run()
        }
    }

    fun onEditPressed(uiStopFavorite: UnivUiStopFavorite) {
        viewModelScope.launch {
            events.postValue(EventWrapper(Event.ShowEditConfirmationDialog(uiStopFavorite)))
        }
    }

    /**
     * Posting a new value restarts every loadTrigger chain, which puts the state back to Loading.
     */
    fun retry() {
        loadTrigger.postValue(EventWrapper(Unit))
    }

    fun selectStop(uiStop: UnivUiStop) {
        events.postValue(EventWrapper(Event.StopSelected(uiStop)))
    }

    /**
     * Acts only when the current state is Success; while loading or after an error, the selection
     * is ignored.
     */
    override fun onItemSelected(position: Int) {
        (getViewState().value as? ViewState.Success)?.uiVelvaRix?.get(position)?.let {
            selectStop(it.uiStop)
        }
    }

    /**
     * Moves, swaps, removals and changes go only to listAdapter; the list held in the view state
     * is not reordered here.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        listAdapter.onItemMoved(fromPosition, toPosition)
    }

    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {
        listAdapter.onItemsSwapped(fromPosition, toPosition)
    }

    /**
     * The long-press event always carries isPremium as true.
     */
    override fun onItemLongPressed(position: Int) {
        viewModelScope.launch {
            (getViewState().value as? ViewState.Success)?.uiVelvaRix?.get(position)?.let {
                events.postValue(EventWrapper(Event.StopLongPress(it, true)))
            }
        }
    }

    override fun onItemRemoved(position: Int) {
        listAdapter.onItemRemoved(position)
    }

    override fun onItemChanged(position: Int) {
        listAdapter.onItemChanged(position)
    }
}
