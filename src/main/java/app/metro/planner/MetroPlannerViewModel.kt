/*
 * Holds the state of a screen that plans a metro trip between two stops, and exposes it as a
 * StateFlow. On creation it loads the stops of two agencies into Ready, or sets Idle if either
 * fetch fails. A route request stores the origin and destination in Ready and fetches directions
 * from the planner. It then turns the first leg of the first route into UiDirections, with
 * filtered steps and summed distance and duration. A failure sets Idle, and a success that arrives
 * while the state is not Ready reloads the stops instead.
 */
package app.metro.planner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datasources.PlannerDataSource
import result.Failure
import result.Result
import result.Success
import app.routing.Place2
import app.routing.UiDirections
import app.transit.TransitDataSource
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.domain.entities.directions.UnivDirectionsRoute
import com.torravel.univ.domain.entities.directions.UnivDirectionsStep
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import coroutine.binding.ShortCircuitException
import coroutine.binding.SuspendableBindingImpl
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Log2

class MetroPlannerViewModel(
    private val staticDataProvider: TransitDataSource,
    private val planner: PlannerDataSource,
) : ViewModel() {

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()

        data class Ready(
            val allUiStops: List<UnivUiStop> = emptyList(),
            val origin: UnivUiStop? = null,
            val destination: UnivUiStop? = null,
            val isLoadingRoute: Boolean = false,
            val uiDirections: UiDirections? = null,
        ) : UiState()
    }

    /**
     * Starts as Loading, so observers see loading before the coroutine in loadStops runs.
     */
    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    init {
        loadStops()
    }

    private fun buildUiDirections(
        originName: Place2,
        destinationName: Place2,
        route: UnivDirectionsRoute,
    ): Result<UiDirections, String> {
        val bounds = route.bounds

        // Only the first leg is used. With no legs, leg is null and the result is Failure("Can't
        // extract uiDirections").
        val leg = route.legs.firstOrNull()

        // fold is inline, so the Failure inside it returns from buildUiDirections itself. Example:
        // a 150 m walk, a transit step and a 350 m walk keep only the transit step and the 350 m
        // walk.
        val uiDirections: UiDirections? = leg?.let {
            // With several steps, walks of 200 m or less are left out
            val childWalkingStepsExtracted: List<UnivDirectionsStep> =
                if (leg.steps.size == 1) leg.steps
                else leg.steps.fold(mutableListOf<UnivDirectionsStep>()) { acc, it ->
                    val steps =
                        when (it.travelMode) {
                            "WALKING" -> if ((it.distance?.value ?: 0L) > 200L) acc.apply { add(it) } else acc
                            "TRANSIT" -> acc.apply { add(it) }
                            else -> return Failure("Not a valid transit mode")
                        }
                    steps
                }

            // Each step's duration is rounded up to whole minutes
            val durationSeconds: Long =
                childWalkingStepsExtracted.fold(0L) { acc, it ->
                    val isWholeMinute = it.duration.value % 60 == 0L
                    // Example: 61 s becomes (1 + 1) * 60 = 120 s, while 120 s stays 120 s.
                    acc + if (isWholeMinute) it.duration.value
                    else (1 + (it.duration.value / 60)) * 60
                }

            // A step with no distance adds 0.
            val distanceMeters: Long =
                childWalkingStepsExtracted.fold(0L) { acc, it ->
                    acc + (it.distance?.value ?: 0L)
                }

            // This happens when every step was a walk of 200 m or less. The sums above are then
            // simply zero.
            if (childWalkingStepsExtracted.isEmpty()) return Failure("No steps to show")

            // Start and end points come from the kept steps, so a dropped leading walk moves the
            // start to the first transit step.
            UiDirections(
                originName,
                destinationName,
                childWalkingStepsExtracted.first().startLocation,
                childWalkingStepsExtracted.last().endLocation,
                bounds,
                distanceMeters,
                durationSeconds,
                childWalkingStepsExtracted,
            )
        }

        return uiDirections?.let { Success(it) } ?: Failure("Can't extract uiDirections")
    }

    private fun loadStops() {
        viewModelScope.launch {

            mutableState.value = UiState.Loading

            // The first failing bind ends the block and its failure becomes the result
            lateinit var receiver: SuspendableBindingImpl<String>
            // The catch block reads receiver.result. receiver is assigned before any bind runs, so
            // it is set by the time a bind can throw.
            val loaded: Result<List<UnivUiStop>, String> = try {
                coroutineScope {
                    receiver = SuspendableBindingImpl(coroutineContext)
                    with(receiver) {
                        val subway = bind(staticDataProvider.fetchStops(AppDependencies.crtmAgencyTwo))
                        val train = bind(staticDataProvider.fetchStops(AppDependencies.crtmAgencyThree))
                        // Subway stops come before train stops, and duplicates are kept.
                        Success((subway + train).toList())
                    }
                }
            } catch (e: ShortCircuitException) {
                receiver.result
            }

            // The new Ready state starts with no origin, destination or directions.
            if (loaded is Success) {
                mutableState.value = UiState.Ready(
                    allUiStops = loaded.value
                )
            }

            // From Idle, retryLoadStops or clearDirections starts a new load.
            if (loaded is Failure) {
                mutableState.value = UiState.Idle
            }
        }
    }

    fun clearDirections() {
        // Clears the chosen route, or reloads the stops when they are not ready
        mutableState.update {
            // From Idle or Loading this sets Loading and launches a fresh load of the stops.
            when (it) {
                is UiState.Ready -> it.copy(
                    origin = null,
                    destination = null,
                    isLoadingRoute = false,
                    uiDirections = null,
                )
                else -> UiState.Loading.also { loadStops() }
            }
        }
    }

    fun retryLoadStops() {
        loadStops()
    }

    fun onRouteRequested(origin: UnivUiStop, destination: UnivUiStop) {
        Log2.d(origin.toString())
        Log2.d(destination.toString())

        mutableState.update {
            when (it) {
                // The state stays as it is here, but the directions request below is still made.
                UiState.Idle,
                UiState.Loading -> it

                is UiState.Ready -> it.copy(
                    origin = origin,
                    destination = destination,
                    isLoadingRoute = true,
                )
            }
        }

        viewModelScope.launch {
            val originId = origin.stop.agencyAndId
            val destinationId = destination.stop.agencyAndId

            // Stop ids are passed as they are, with the language code "es".
            val routes = planner
                .getDirections(
                    originId,
                    destinationId,
                    "es"
                )
            // An empty routes list becomes Failure("No routes available"), and a planner error
            // keeps its message.
            val uiDirections: Result<UiDirections, String> = when (routes) {
                is Success -> routes.value.routes.firstOrNull()?.let {
                    buildUiDirections(
                        Place2.Name(origin.stop.name),
                        Place2.Name(destination.stop.name),
                        it
                    )
                } ?: Failure("No routes available")

                is Failure -> Failure(routes.error)
            }
            if (uiDirections is Success) {
                mutableState.update {
                    // The state may have changed while directions were fetched. If it is no longer
                    // Ready, the stops are reloaded instead of storing the directions.
                    when (it) {
                        is UiState.Idle,
                        is UiState.Loading -> UiState.Loading.also { loadStops() }

                        is UiState.Ready -> it.copy(
                            isLoadingRoute = false,
                            uiDirections = uiDirections.value,
                        )
                    }
                }
            }
            if (uiDirections is Failure) {
                Log2.i(uiDirections.error)
                // The whole state becomes Idle, which drops the loaded stops, so they come back
                // only through retryLoadStops or clearDirections.
                mutableState.update { UiState.Idle }

            }
        }
    }
}
