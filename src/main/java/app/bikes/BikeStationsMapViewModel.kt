/*
 * Builds the state of a bike station map screen and handles toggling favorite stations. A refresh
 * counter drives a flow that fetches station infos and statuses, joins them with the user's
 * favorites, the selected station id and the looking-for-bikes flag, and publishes the result as a
 * StateFlow of MapState. Toggling a favorite reads the latest Success state to choose between
 * removing and adding, then raises a one-shot event flag that the UI clears through the matching
 * consumed method. Selection and flag changes only re-run the combine step, while refresh repeats
 * the fetches.
 */
package app.bikes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bike.stations.BikeProvider
import result.Success
import result.fold
import result.result
import app.transit.domain.AuthRepository
import app.transit.domain.FavoritesRepository
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationFavorite
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfo
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timing.contracts.SuspendAction

class BikeStationsMapViewModel internal constructor(
    private val bikeProvider: BikeProvider,
    private val bikeStationsFavoritesProvider: FavoritesRepository<BikeStationFavorite>,
    private val authenticator: AuthRepository,
    private val ratingsProvider: SuspendAction
) : ViewModel() {

    // Events are flags that contain the final state of the operation
    // Should be true if the operation succeeded, false otherwise
    // After the consumer consumes the flag, it should be reset to false
    data class MapEvents(
        val showFavoriteAdded: Boolean = false,
        val showFavoriteRemoved: Boolean = false,
    )

    /**
     * Loading is both the initial value and the first value each refresh emits; Error replaces the
     * whole state when any of the three data results fails.
     */
    sealed class MapState {
        object Loading : MapState()
        data class Success(
            val stationsList: List<BikeStationInfo>,
            val favoriteStationsList: List<BikeStationInfo>,
            val statusList: List<BikeStationStatus>,
            val displayStationId: String?,
            val userLooksForBikes: Boolean,
        ) : MapState()

        object Error : MapState()
    }

    // Incremented to reload the map state
    private val refreshCount = MutableStateFlow(0)
    /**
     * Starts true, so Success states report the user as looking for bikes until
     * stopLookingForBikes is called.
     */
    private val userLooksForBikes = MutableStateFlow(true)

    fun startLookingForBikes() {
        userLooksForBikes.value = true
    }

    fun stopLookingForBikes() {
        userLooksForBikes.value = false
    }

    // UI Event to consume
    private val mapEvents = MutableStateFlow(MapEvents())
    val mapEventsFlow = mapEvents.asStateFlow()

    // Triggers a reload of the map state
    fun refresh() {
        // Any new count makes flatMapLatest cancel the running pipeline and start a fresh one.
        refreshCount.update { count -> count + 1 }
    }

    private val selectedStationId = MutableStateFlow<String?>(null)

    // Resets the "favorite added" event once consumed and runs the ratings provider
    fun onShowFavoriteAddedConsumed() {
        mapEvents.update { it.copy(showFavoriteAdded = false) }
        // The ratings action runs in viewModelScope after the flag is cleared, so it is cancelled
        // if the ViewModel is cleared first.
        viewModelScope.launch { ratingsProvider.run() }
    }

    fun onShowFavoriteRemovedConsumed() {
        mapEvents.update { it.copy(showFavoriteRemoved = false) }
    }

    // Sets the station to display
    fun selectStation(stationId: String) {
        // A new id makes combine emit a new Success carrying it, reusing the lists already
        // fetched.
        selectedStationId.value = stationId
    }

    // Sets the station to display
    fun highlightStation(stationId: String) {
        selectedStationId.value = stationId
    }

    /**
     * WhileSubscribed(5000) keeps the pipeline running for 5 seconds after the last collector
     * leaves, and Loading is the value before the first emission.
     */
    val mapState: StateFlow<MapState> = refreshCount.flatMapLatest {
        flow {
            emit(MapState.Loading)
            // Favorites is a live flow for the current user id, while stations and statuses are
            // fetched once per refresh and wrapped as single-value flows.
            val favorites = bikeStationsFavoritesProvider.observeFavorites(authenticator.getUid2())
            val stations = flowOf(bikeProvider.fetchBikeStations())
            val statuses = flowOf(bikeProvider.fetchBikeStationStatuses())

            // combine emits only once all five sources have produced a value, then again whenever
            // favorites, selection or the flag changes.
            emitAll(combine(
                favorites,
                stations,
                statuses,
                selectedStationId,
                userLooksForBikes
            ) { favoritesResult, stationsResult, statusesResult, displayStationId, userLooksForBikesValue ->
                result {
                    // If any of the three results is a failure, the fold below maps the outcome to
                    // MapState.Error instead of Success.
                    val favoriteList = bind(favoritesResult)
                    val stationsList = bind(stationsResult)
                    val statusList = bind(statusesResult)
                    // Stations A, B, C with favorite ids C and X give [C]; favorite ids without a
                    // station are dropped, and the order follows stationsList.
                    val favoriteStations = stationsList.filter { stationInfo ->
                        favoriteList.any { it.id == stationInfo.id }
                    }

                    MapState.Success(
                        stationsList = stationsList,
                        favoriteStationsList = favoriteStations,
                        statusList = statusList,
                        displayStationId = displayStationId,
                        userLooksForBikes = userLooksForBikesValue,
                    )
                }.fold(
                    onSuccess = { it },
                    onFailure = {
                        MapState.Error
                    }
                )
            })
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        MapState.Loading
    )

    // Adds the station to favorites, or removes it if it is already one
    fun onToggleFavoriteStatus(stationId: String) {
        viewModelScope.launch {
            // Does nothing while the state is Loading or Error.
            val state = mapState.value as? MapState.Success ?: return@launch

            val station = state.stationsList.find { it.id == stationId }
            // An id with no matching station gives null here, which takes the add branch.
            if (station in state.favoriteStationsList) {
                val removed = bikeStationsFavoritesProvider.removeFavorite(stationId, authenticator.getUid2())
                // The flag is set only on a Success result; a failed call leaves the events
                // unchanged.
                if (removed is Success) mapEvents.update { it.copy(showFavoriteRemoved = true) }
            } else {
                val added = bikeStationsFavoritesProvider.addFavorite(
                    BikeStationFavorite(stationId),
                    authenticator.getUid2()
                )
                if (added is Success) mapEvents.update { it.copy(showFavoriteAdded = true) }
            }
        }
    }
}
