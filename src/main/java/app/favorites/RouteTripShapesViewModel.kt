/*
 * Loads one route's trip shapes and shows them one at a time to a screen through LiveData,
 * alongside one-shot route events and map-centering state. At construction a coroutine reads the
 * map overlay config for the route's agency and type, fetches the route, then fetches its UI info.
 * The resulting shapes go into a list, and later calls index that list with tripIndex. Map-center
 * properties come from a composed location view model bound to viewModelScope, and reorder
 * callbacks other than selection are handed to a NoOpItemsListener.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.Failure
import result.Result
import result.Success
import app.transit.model.FavoriteState
import event.Event
import app.reorder.ItemsListener
import app.reorder.NoOpItemsListener
import app.univ.model.UnivUiRoute
import app.transit.TransitConfigSource
import app.transit.TransitDataSource
import app.transit.domain.LocationProvider
import com.torravel.univ.domain.entities.CodedType
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.domain.entities.UnivUiTripShape
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mapcenter.ComposedMapCenterLocationViewModel
import mapcenter.MapCenterViewModel

class RouteTripShapesViewModel(
        private val composedRouteId: UnivAgencyAndId,
        private val type: CodedType,
        private val staticDataProvider: TransitDataSource,
        private val configurationsProvider: TransitConfigSource,
        locationProvider: LocationProvider
) : ViewModel(), ItemsListener, MapCenterViewModel {

    /**
     * Position of the displayed shape in shapes. It survives reloads and goes back to 0 only when
     * it falls outside a newly loaded list.
     */
    private var tripIndex = 0
    /**
     * Copied from the overlay config on every load and repeated in each Success state, including
     * those emitted by trip switching.
     */
    private var hasPosters = false
    private val mapDelegate = NoOpItemsListener()
    private val locationController = ComposedMapCenterLocationViewModel(locationProvider)
    private val mutableUiState = MutableLiveData<UiState>()
    private val events = MutableLiveData<Event<RouteEvent>>()
    /**
     * Replaced as a whole only when a load returns a non-empty list. Empty or failed loads leave
     * the old contents, which switching and stop selection keep indexing.
     */
    private val shapes = mutableListOf<UnivUiTripShape>()
    /**
     * For example, two shapes give true and one shape gives false, so the screen can decide
     * whether switching trips makes sense.
     */
    private val hasMultipleShapes: Boolean
        get() = shapes.size > 1


    val uiState: LiveData<UiState>
        get() = mutableUiState
    val routeEvents: LiveData<Event<RouteEvent>>
        get() = events

    override val centerPoint: LiveData<GeoPoint>
        get() = locationController.centerPoint

    override val centerState: LiveData<Event<MapCenterViewModel.MapCenterState>>
        get() = locationController.centerState

    override val centerRequested: LiveData<Boolean>
        get() = locationController.centerRequested

    override val autoCenterPoint: LiveData<GeoPoint>
        get() = locationController.autoCenterPoint


    /**
     * loadShapes only launches a coroutine, so location binding starts before any route data
     * arrives.
     */
    init {
        loadShapes()
        startLocationUpdates(viewModelScope)
    }

    private fun loadShapes() {
        viewModelScope.launch {
            // Loading is emitted first, and every branch below ends by emitting either Success or
            // Empty.
            mutableUiState.value = UiState.Loading

            val config: FavoriteState = configurationsProvider.getMapOverlay(
                    UnivAgencyAndType(
                            composedRouteId.agency,
                            type.typeCode
                    )
            )

            // Stored before the route fetch, so a reload that later fails still updates this flag.
            hasPosters = config.hasPosters

            val routeResult: Result<UnivRoute, String> = staticDataProvider.fetchRoute(
                    config = UnivAgencyAndType(composedRouteId.agency, type.typeCode),
                    composedRouteId = composedRouteId
            )
            // The route is fetched first because the info call needs the agency and type and the
            // agency and id that come from the returned route.
            when (routeResult) {
                is Success -> {
                    routeResult.value.let { route ->
                        val result: Result<UnivUiRoute, String> =
                                staticDataProvider.fetchRouteInfo(
                                        route.agencyAndType,
                                        route.agencyAndId
                                )

                        when (result) {
                            is Success -> {
                                if (result.value.uiTripShapes.isNotEmpty()) {
                                    shapes.clear()
                                    shapes.addAll(result.value.uiTripShapes)
                                    // Keeps the current trip when it still exists. For example,
                                    // index 3 against a new list of two shapes resets to 0.
                                    if (tripIndex >= shapes.size) tripIndex = 0
                                    mutableUiState.value = UiState.Success(
                                            shapes[tripIndex],
                                            hasMultipleShapes,
                                            hasPosters
                                    )
                                } else {
                                    // No shapes, a failed info fetch and a failed route fetch all
                                    // end in the same Empty state, and the failure strings are
                                    // dropped.
                                    mutableUiState.value = UiState.Empty
                                }
                            }

                            is Failure -> {
                                mutableUiState.value = UiState.Empty
                            }
                        }
                    }
                }

                is Failure -> {
                    mutableUiState.value = UiState.Empty
                }
            }
        }
    }

    fun startLocationUpdates(coroutineScope: CoroutineScope) {
        locationController.bind(coroutineScope)
    }

    fun centerMap() {
        locationController.onCenterMapPressed()
    }

    fun navigateToPosters() {
        events.value = Event(RouteEvent.NavigateToPosters(composedRouteId))
    }

    /**
     * Runs the whole config, route and info chain again, and keeps tripIndex when it is still in
     * range.
     */
    fun reloadShapes() {
        loadShapes()
    }

    fun onStopPressed(uiStop: UnivUiStop) {
        events.value = Event(RouteEvent.StopPressed(uiStop))
    }

    /**
     * Shows Loading, waits 500 ms, then advances to the next shape and wraps at the end. With
     * three shapes, index 2 becomes 0.
     */
    fun onSwitchTripPressed() {
        viewModelScope.launch {
            mutableUiState.postValue(UiState.Loading)
            delay(500)
            if (tripIndex + 1 == shapes.size) {
                tripIndex = 0
            } else {
                tripIndex++
            }

            mutableUiState.value = UiState.Success(
                    shapes[tripIndex],
                    hasMultipleShapes,
                    hasPosters
            )
        }
    }

    /**
     * The index counts into the stops of the currently shown shape, not into shapes. Selecting a
     * stop centers the map on it instead of emitting StopPressed.
     */
    override fun onItemSelected(index: Int) {
        val stop: UnivUiStop = shapes[tripIndex].uiStops[index]
        events.value = Event(RouteEvent.CenterSelectedStop(stop))
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        mapDelegate.onItemMoved(fromPosition, toPosition)
    }

    override fun onItemsSwapped(position1: Int, position2: Int) {
        mapDelegate.onItemsSwapped(position1, position2)
    }

    override fun onItemRemoved(position: Int) {
        mapDelegate.onItemRemoved(position)
    }

    override fun onItemChanged(position: Int) {
        mapDelegate.onItemChanged(position)
    }

    override fun onItemInserted(position: Int) {
        mapDelegate.onItemInserted(position)
    }

    /**
     * Success carries one shape together with the flags the screen needs for its switch and
     * posters controls.
     */
    sealed class UiState {
        object Empty : UiState()
        object Loading : UiState()
        data class Success(
                val uiShape: UnivUiTripShape,
                val hasMultipleShapes: Boolean,
                val hasPosters: Boolean,
        ) : UiState()
    }

    /**
     * Each event is wrapped in Event before it is posted to routeEvents.
     */
    sealed class RouteEvent {
        data class StopPressed(
                val uiStop: UnivUiStop
        ) : RouteEvent()

        data class CenterSelectedStop(
                val uiStop: UnivUiStop
        ) : RouteEvent()

        data class NavigateToPosters(
                val composedRouteId: UnivAgencyAndId
        ) : RouteEvent()
    }
}
