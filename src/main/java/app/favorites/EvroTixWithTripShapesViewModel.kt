/*
 * Loads route summaries for configList, rather than a flat stop list, as soon as the view model is
 * created, and publishes the progress as a StopsWithShapesState that moves from LoadingState to
 * Success with the routes or to ErrorState. Selection still carries a single UnivUiStop, wrapped
 * in an Event on selectedStop. Map centering is forwarded unchanged to one
 * ComposedMapCenterLocationViewModel, which init binds to viewModelScope with the default center
 * and the auto-center distance limit.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.transit.TransitDataSource
import app.transit.domain.LocationProvider
import app.univ.model.UnivUiRoute
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivUiStop
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mapcenter.ComposedMapCenterLocationViewModel
import mapcenter.MapCenterViewModel
import result.Failure
import result.Success

/**
 * Mirrors EvroTixViewModel, but fetches route summaries for configList instead of a flat stop
 * list.
 */
internal class EvroTixWithTripShapesViewModel(
    private val configList: List<UnivAgencyAndType>,
    private val defaultCenter: GeoPoint,
    private val maxInitialAutoCenterDistanceMeters: Float,
    private val staticDataProvider: TransitDataSource,
    locationProvider: LocationProvider,
) : ViewModel(), MapCenterViewModel {
    /**
     * Despite the stop-based name, Success holds route summaries, each a UnivUiRoute.
     */
    sealed class StopsWithShapesState {
        object LoadingState : StopsWithShapesState()
        data class Success(val uiRoutes: List<UnivUiRoute>) : StopsWithShapesState()
        object ErrorState : StopsWithShapesState()
    }

    /**
     * Holds the route-summary load state; stopsResult only carries the selected stop.
     */
    private val stopsState = MutableLiveData<StopsWithShapesState>()
    private val stopsResult = MutableLiveData<Event<UnivUiStop>>()
    private val mapCenterLocationViewModel = ComposedMapCenterLocationViewModel(locationProvider)

    val state: LiveData<StopsWithShapesState>
        get() = stopsState
    val selectedStop: LiveData<Event<UnivUiStop>>
        get() = stopsResult

    init {
        getStops()
        initLocation(viewModelScope, defaultCenter, maxInitialAutoCenterDistanceMeters)
    }

    private fun getStops() {
        viewModelScope.launch {
            // Set on the main dispatcher before the fetch suspends, so both the first load and
            // every reload show progress.
            stopsState.value = StopsWithShapesState.LoadingState

            // Unlike the flat stop list, this asks the provider for route summaries for the same
            // configList.
            when (val result = staticDataProvider.fetchRouteSummaries(configList)) {
                is Success -> {
                    stopsState.value = StopsWithShapesState.Success(
                        result.value
                    )
                }
                is Failure -> {
                    // The failure detail is dropped, and only ErrorState reaches observers.
                    stopsState.value = StopsWithShapesState.ErrorState
                }
            }
        }
    }

    /**
     * Repeats the init load, so the state returns to LoadingState before the new result.
     */
    fun reloadStops() {
        getStops()
    }

    /**
     * Each call posts a fresh Event even for an identical stop.
     */
    fun selectStop(uiStop: UnivUiStop) {
        stopsResult.value = Event(uiStop)
    }

    /**
     * Forwarded to the composed helper on each read, so this class keeps no centering state of its
     * own.
     */
    override val centerPoint
        get() = mapCenterLocationViewModel.centerPoint
    override val centerState
        get() = mapCenterLocationViewModel.centerState
    override val centerRequested
        get() = mapCenterLocationViewModel.centerRequested
    override val autoCenterPoint
        get() = mapCenterLocationViewModel.autoCenterPoint

    /**
     * init calls this once with the constructor values; a caller may call it again with another
     * scope or center.
     */
    fun initLocation(
        coroutineScope: CoroutineScope,
        defaultCenter: GeoPoint,
        autoCenterDistanceMeters: Float
    ) {
        mapCenterLocationViewModel.bindAndAutoCenter(
            coroutineScope = coroutineScope,
            defaultCenter = defaultCenter,
            autoCenterDistanceMeters = autoCenterDistanceMeters,
        )
    }

    /**
     * Delegates the center-button press to the composed helper.
     */
    fun onCenterMapPressed() {
        mapCenterLocationViewModel.onCenterMapPressed()
    }
}
