/*
 * Builds the user's favorite bike stations joined with station info and status, and turns list
 * gestures into favorites updates. Each new value of a counter restarts a flow that emits Loading,
 * waits, then combines the observed favorites with one fetch each of stations and statuses. The
 * result is shared as a StateFlow. Selection and long press read the current Success list by
 * position and put station ids into an events StateFlow, which the clear and dismiss methods
 * reset. A drag saves the whole reordered list, and a confirmed delete removes one favorite by id.
 */
package app.bikes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bike.stations.BikeProvider
import app.reorder.ItemsListener
import app.reorder.NoOpItemsListener
import result.Failure
import result.ResultBuilder
import result.ResultException
import result.Success
import app.transit.domain.AuthRepository
import app.transit.domain.FavoritesRepository
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationFavorite
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfoAndStatus
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Log2

class BikeStationsFavoritesListViewModel(
    private val bikeProvider: BikeProvider,
    private val bikeStationFavoritesProvider: FavoritesRepository<BikeStationFavorite>,
    private val authenticator: AuthRepository
) : ViewModel(), ItemsListener {


    /**
     * Receives the swap, remove and change callbacks, which this class passes on without handling
     * them itself.
     */
    private val listEvents = NoOpItemsListener()

    /**
     * Only its changes matter, not its value: each new number restarts the list pipeline below.
     */
    private val refreshTrigger = MutableStateFlow(0)


    /**
     * Each field stays set until the matching clear or dismiss method resets it to null.
     */
    private val eventsState = MutableStateFlow(FavoritesListEvents())

    val events: StateFlow<FavoritesListEvents> = eventsState.asStateFlow()

    /**
     * flatMapLatest cancels the previous run, pending delay included, when refresh fires. stateIn
     * starts as Loading and keeps the upstream alive for 5000 ms after the last subscriber leaves.
     */
    val favoritesListState: StateFlow<FavoritesListState> = refreshTrigger.flatMapLatest {
        flow {

            emit(BikeStationsFavoritesListViewModel.FavoritesListState.Loading)

            // Emits a single tick after a short delay before the lists are combined
            val ticker = flow {
                // combine emits nothing until every input has emitted once, so the first list
                // arrives at least 2000 ms after Loading.
                delay(2000)
                emit(Unit)
            }

            // A later emission from the favorites flow is combined with the last ticker, station
            // and status values, so stations and statuses are fetched again only on the next
            // restart.
            emitAll(combine(
                    ticker,
                    bikeStationFavoritesProvider.observeFavorites(authenticator.getUid2()),
                    flowOf(bikeProvider.fetchBikeStations()),
                    flowOf(bikeProvider.fetchBikeStationStatuses())
                ) { _, favoriteResults, stationsResult, statusResults ->
                    val resultBuilder = ResultBuilder<String>()

                    try {



                        // A ResultException thrown by any bind is caught below and replaced by
                        // resultBuilder.build().
                        val favorites = resultBuilder.bind(favoriteResults)
                        val stations = resultBuilder.bind(stationsResult)
                        val statuses = resultBuilder.bind(statusResults)

                        // The order follows the favorites, and favorites with no matching station
                        // are dropped. For favorites [X,Y,Z] and stations holding X and Z, the
                        // list is [X,Z]. The status is null when no status shares the id.
                        val favoritedStationInfoAndStatuses: List<BikeStationInfoAndStatus> = favorites.mapNotNull { id ->

                            val info = stations.firstOrNull { it.id == id.id }
                            info
                        }.map { info ->
                            val status = statuses.firstOrNull() { info.id == it.id }
                            BikeStationInfoAndStatus(info, status)
                        }

                      Success(
                                FavoritesListState.Success(
                                    favoritedStationsWithStatus = favoritedStationInfoAndStatuses,
                                )
                            )
                    } catch (ex: ResultException) {
                        resultBuilder.build()
                    }
                }.map {
                    // Unwraps the FavoritesListState on success. A failure is logged and shown as
                    // Error.
                    when (it) {
                        is Success -> it.value
                        is Failure -> {
                            Log2.i("BikeFavoritesError: ${it.error}")
                            FavoritesListState.Error
                        }
                    }
                })

        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        FavoritesListState.Loading
    )

    fun refresh() {
        incrementRefreshTrigger()
    }

    fun clearSelectedStation() {
        eventsState.update { it.copy(showSelectedStationId = null) }
    }

    fun dismissDeleteConfirmation() {
        eventsState.update { it.copy(showDeleteConfirmationForFavoriteId = null) }
    }

    /**
     * The value must differ from the current one because a StateFlow ignores equal values. update
     * applies the increment atomically.
     */
    fun incrementRefreshTrigger() {
        refreshTrigger.update { value ->
            value.inc()
        }
    }

    /**
     * Does nothing unless a list is shown. The position must index that list.
     */
    override fun onItemSelected(position: Int) {
        if (favoritesListState.value is FavoritesListState.Success) {
            val state = favoritesListState.value as FavoritesListState.Success
            val station=state.favoritedStationsWithStatus[position]
            eventsState.update { it.copy(showSelectedStationId = station.bikeStationInfo.id) }
        }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        onItemDrag(fromPosition, toPosition)
    }

    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {
        listEvents.onItemsSwapped(fromPosition, toPosition)
    }

    /**
     * Reorders a copy of the shown list. The displayed state changes only if the favorites flow
     * emits the saved order back.
     */
    fun onItemDrag(fromPosition: Int, toPosition: Int) {
        Log2.e2("onItemDrag $fromPosition -> $toPosition")
        if (favoritesListState.value is FavoritesListState.Success) {
            val reorderedStations =
                (favoritesListState.value as FavoritesListState.Success).favoritedStationsWithStatus.toMutableList()
            // This moves one entry. From 0 to 2, [A,B,C] becomes [B,C,A].
            // The whole order is then saved.
            reorderedStations.add(toPosition, reorderedStations.removeAt(fromPosition))

            // The save runs asynchronously, so the log below runs before it completes.
            viewModelScope.launch {
                val reorderedFavorites = reorderedStations.map { bsiStatus ->
                    BikeStationFavorite(bsiStatus.bikeStationInfo.id)
                }
                bikeStationFavoritesProvider.replaceFavorites(reorderedFavorites, authenticator.getUid2())
            }


            Log2.e2("Aftersave")

        }
    }

    /**
     * Stores the id whose delete the UI should confirm. That id is later passed to
     * deleteFavoriteConfirmed.
     */
    override fun onItemLongPressed(position: Int) {
        if (favoritesListState.value is FavoritesListState.Success) {
            val state = favoritesListState.value as FavoritesListState.Success

            eventsState.update { it.copy(showDeleteConfirmationForFavoriteId = state.favoritedStationsWithStatus[position].bikeStationInfo.id) }
        }
    }

    override fun onItemRemoved(position: Int) {
        listEvents.onItemRemoved(position)
    }

    override fun onItemChanged(position: Int) {
        listEvents.onItemChanged(position)
    }

    /**
     * Clearing the confirmation prompt is left to dismissDeleteConfirmation.
     */
    fun deleteFavoriteConfirmed(favoriteId: String) {

        viewModelScope.launch {
            bikeStationFavoritesProvider.removeFavorite(
                favoriteId,
                authenticator.getUid2()
            )
        }

    }

    /**
     * Loading is both the initial value and what each refresh emits first.
     */
    sealed class FavoritesListState {

        object Loading : FavoritesListState()

        object Error : FavoritesListState()

        data class Success(
            val favoritedStationsWithStatus: List<BikeStationInfoAndStatus>
        ) : FavoritesListState()
    }

    /**
     * A null field means there is nothing to show.
     */
    data class FavoritesListEvents(
        val showDeleteConfirmationForFavoriteId: String? = null,
        val showSelectedStationId:String? = null
    )
}
