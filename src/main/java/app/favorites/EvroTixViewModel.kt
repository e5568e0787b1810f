/*
 * Loads every stop for configList through the transit data source as soon as the view model is
 * created, and publishes the progress as a StopsState that moves from LoadingState to either
 * Success with the stops or ErrorState. A stop the user picks is wrapped in an Event and published
 * separately on selectedStop. The map-centering properties and actions are forwarded unchanged to
 * one ComposedMapCenterLocationViewModel, which init binds to viewModelScope with the default
 * center and the auto-center distance limit.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.transit.TransitDataSource
import app.transit.domain.LocationProvider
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
 * Loads every stop for configList and exposes the load state, the selected stop and the
 * map-centering state. Centering is delegated to ComposedMapCenterLocationViewModel.
 */
internal class EvroTixViewModel(
    private val configList: List<UnivAgencyAndType>,
    private val defaultCenter: GeoPoint,
    private val maxInitialAutoCenterDistanceMeters: Float,
    private val staticDataProvider: TransitDataSource,
    locationProvider: LocationProvider,
) : ViewModel(), MapCenterViewModel {
    /**
     * Each load passes through LoadingState first and then ends in either Success or ErrorState,
     * depending on the fetch result.
     */
    sealed class StopsState {
        object LoadingState : StopsState()
        data class Success(val stops: List<UnivUiStop>) : StopsState()
        object ErrorState : StopsState()
    }

    private val stopsState = MutableLiveData<StopsState>()
    private val stopsResult = MutableLiveData<Event<UnivUiStop>>()
    private val mapCenterLocationViewModel = ComposedMapCenterLocationViewModel(locationProvider)

    val state: LiveData<StopsState>
        get() = stopsState
    val selectedStop: LiveData<Event<UnivUiStop>>
        get() = stopsResult

    init {
        getStops()
        // Passes viewModelScope, so any centering work tied to that scope ends when the view model
        // is cleared.
        initLocation(viewModelScope, defaultCenter, maxInitialAutoCenterDistanceMeters)
    }

    private fun getStops() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be set directly;
            // LoadingState is set before the fetch suspends, so a reload shows progress again.
            stopsState.value = StopsState.LoadingState

            val result = staticDataProvider.fetchAllStops(configList)

            // A Failure keeps none of its error detail and becomes a plain ErrorState, so
            // reloadStops is the only retry path.
            stopsState.value = when (result) {
                is Success -> {
                    StopsState.Success(result.value)
                }
                is Failure -> {
                    StopsState.ErrorState
                }
            }
        }
    }

    /**
     * Starts a fresh load through the same path as init, so the state resets to LoadingState
     * first.
     */
    fun reloadStops() {
        getStops()
    }

    /**
     * A new Event is created on every call, so picking the same stop twice still posts a new
     * value.
     */
    fun selectStop(stop: UnivUiStop) {
        stopsResult.value = Event(stop)
    }

    /**
     * These four properties read straight through to the composed helper on every access.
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
     * Public so callers can bind with another scope or center; init already calls it once with the
     * constructor values.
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

    fun onCenterMapPressed() {
        mapCenterLocationViewModel.onCenterMapPressed()
    }
}
