/*
 * Keeps the state of a point-to-point route search and turns user actions into direction requests.
 * One `MutableStateFlow` holds the origin, the destination, their display names, loading and error
 * flags and the built `UiDirections`; a second flow carries one-shot UI events wrapped in `Event`.
 * At startup, if location permission is already held, the current location is reverse-geocoded and
 * becomes the origin. `setOrigin`, `setDestination`, `onSetMyLocationPressed` and `swapLocations`
 * update the state first and then call `executeSearch` once both points are set. `executeSearch`
 * checks both points against `configuration.bounds`, fetches directions and reduces the first
 * route to `UiDirections` through `buildDirections`.
 */
package quavira

import app.analytics.Analytics.logEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torravel.univ.domain.entities.directions.UnivDirectionsRoute
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import result.Failure
import result.Result
import result.Success
import app.transit.domain.LocationProvider
import app.transit.domain.PermissionManager
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import providers.LocaleSource
import providers.LocationGeocoder
import providers.QuaviRaProvider
import app.routing.QuaviRaConfiguration
import app.routing.Place2
import app.routing.RouteOption
import result.flatMap
import app.routing.UiDirections

class QuaviRaViewModel(
    private val quaviRaProvider: QuaviRaProvider,
    private val permissionsProvider: PermissionManager,
    private val geocoderProvider: LocationGeocoder,
    private val locationProvider: LocationProvider,
    private val langProvider: LocaleSource,
    private val configuration: QuaviRaConfiguration
) : ViewModel() {

    /**
     * Names are held as `Place2` so that a failed reverse geocode can still show the origin as
     * `Place2.MyLocation`. Each writer shown sets or clears a point together with its name, which
     * is what the `requireNotNull` calls further down rely on.
     */
    data class QuaviRaState(
        val originGeoPoint: GeoPoint? = null,
        val originName: Place2? = null,
        val destinationGeoPoint: GeoPoint? = null,
        val destinationName: Place2? = null,
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val uiDirections: UiDirections? = null,
        val showMyLocation: Boolean = false
    )

    sealed class QuaviRaEvent {
        data object OriginPrompt : QuaviRaEvent()
        data object DestinationPrompt : QuaviRaEvent()
        data object LocationPermissionIsRequired : QuaviRaEvent()
        data object UnableToDetermineYourCurrentLocation : QuaviRaEvent()
        data object NoRoutesAvailable : QuaviRaEvent()
        data object OutOfServiceArea : QuaviRaEvent()
        data class CenterMap(val location: GeoPoint) : QuaviRaEvent()
    }

    /**
     * Starts with `isLoading = true`, and each branch of `init` sets it back to false once the
     * startup location lookup has settled.
     */
    private val mutableState = MutableStateFlow(QuaviRaState(isLoading = true))
    val state: StateFlow<QuaviRaState> = mutableState.asStateFlow()

    /**
     * Starts at null, meaning no event yet. Only the latest event is kept, so setting a new one
     * overwrites any event the collector has not read yet.
     */
    private val mutableEvents = MutableStateFlow<Event<QuaviRaEvent>?>(null)
    val events: StateFlow<Event<QuaviRaEvent>?> = mutableEvents.asStateFlow()

    init {
        // At startup the permission is only checked, never requested. A request happens only in
        // `onSetMyLocationPressed`.
        if (permissionsProvider.hasPermission(PermissionManager.Permission.LocationPermission)) {
            mutableState.update { it.copy(showMyLocation = true) }
            viewModelScope.launch {
                val currentLocation = locationProvider.getCurrentLocation()
                // At startup a missing or out-of-bounds location is dropped without an event.
                // `executeSearch` instead reports `OutOfServiceArea`.
                if (currentLocation == null || !locationProvider.isWithinBounds(currentLocation, configuration.bounds)) {
                    mutableState.update { it.copy(isLoading = false) }
                    return@launch
                }

                // The map is centred before the reverse geocode runs, so it moves without waiting
                // for the lookup.
                mutableEvents.value = Event(QuaviRaEvent.CenterMap(currentLocation))

                val geocoded = geocoderProvider.reverseGeocode(currentLocation.lat, currentLocation.lng)
                // A failed lookup still keeps the location as origin, labelled Place2.MyLocation
                // instead of a name.
                when (geocoded) {
                    is Success -> {
                        mutableState.update {
                            it.copy(
                                originGeoPoint = currentLocation,
                                originName = Place2.Name(geocoded.value),
                                isLoading = false
                            )
                        }
                    }
                    is Failure -> {
                        mutableState.update {
                            it.copy(
                                originGeoPoint = currentLocation,
                                originName = Place2.MyLocation,
                                isLoading = false
                            )
                        }
                    }
                }
            }
        } else {
            mutableState.update { it.copy(isLoading = false) }
        }

        // This is logged synchronously, whichever branch ran, and usually before the launched
        // lookup finishes.
        logEvent("mp_section_start")
    }

    /**
     * Callers set `isLoading = true` before calling. Each call launches its own coroutine, and
     * whichever coroutine finishes last writes the final state.
     */
    private fun executeSearch(origin: GeoPoint, originName: Place2, destination: GeoPoint, dstName: Place2) {
        viewModelScope.launch {
            logEvent("mp_search")
            val originOutOfBounds = !locationProvider.isWithinBounds(
                origin,
                configuration.bounds
            )

            val destinationOutOfBounds = !locationProvider.isWithinBounds(
                destination,
                configuration.bounds
            )

            // If either endpoint falls outside `configuration.bounds`, both points and both names
            // are cleared and the error flag is set. No directions request is made.
            if (originOutOfBounds || destinationOutOfBounds) {
                logEvent("mp_out_of_bounds")
                mutableEvents.value = Event(QuaviRaEvent.OutOfServiceArea)
                mutableState.update {
                    it.copy(
                        originGeoPoint = null,
                        originName = null,
                        destinationGeoPoint = null,
                        destinationName = null,
                        isLoading = false,
                        isError = true,
                        uiDirections = null
                    )
                }

                // With location permission, fall back to the current location as the new origin
                if (permissionsProvider.hasPermission(PermissionManager.Permission.LocationPermission)) {
                    // Because the destination was just cleared, this fallback only restores an
                    // origin and never starts a new search. If the location is null or out of
                    // bounds, the cleared state stays, with `isLoading` already false.
                    val currentLocation = locationProvider.getCurrentLocation()
                    if (currentLocation == null || !locationProvider.isWithinBounds(currentLocation, configuration.bounds)) {
                        return@launch
                    }
                    mutableEvents.value = Event(QuaviRaEvent.CenterMap(currentLocation))

                    val geocoded = geocoderProvider.reverseGeocode(currentLocation.lat, currentLocation.lng)
                    when (geocoded) {
                        is Success -> {
                            mutableState.update {
                                it.copy(
                                    originGeoPoint = currentLocation,
                                    originName = Place2.Name(geocoded.value),
                                    isLoading = false
                                )
                            }
                        }
                        is Failure -> {
                            mutableState.update {
                                it.copy(
                                    originGeoPoint = currentLocation,
                                    originName = Place2.MyLocation,
                                    isLoading = false
                                )
                            }
                        }
                    }
                }
                return@launch
            }

            locationProvider.estimateDistance(origin, destination)

            // Passes an empty list of transit modes and no departure time, asks for the
            // `LessWalking` option and uses the language from `langProvider`.
            val result = quaviRaProvider.getDirections(origin, destination, transitModes = emptyList(), routeOption = RouteOption.LessWalking, language = langProvider.getLanguage(), departureTime = null)
            // A provider failure passes through unchanged. A response with no routes becomes
            // `Failure("No routes available")`. Otherwise only the first route is built.
            val uiDirections = result.flatMap { univDirectionsResponse ->
                univDirectionsResponse.routes.firstOrNull()
                    ?.let {
                        buildDirections(originName, dstName, it)
                    } ?: Failure("No routes available")
            }

            // Every failure, whether from the provider, from an empty route list or from
            // `buildDirections`, ends up as the same `NoRoutesAvailable` event.
            when (uiDirections) {
                is Success -> {
                    val directions = uiDirections.value
                    mutableState.update { it.copy(isLoading = false, isError = false, uiDirections = directions) }

                    logEvent("mp_success")
                }
                is Failure -> {
                    mutableState.update { it.copy(isLoading = false, isError = true, uiDirections = null) }
                    mutableEvents.update {
                        Event(QuaviRaEvent.NoRoutesAvailable)
                    }

                    logEvent("mp_error")
                }
            }
        }
    }

    /**
     * Builds directions from the first leg of the route only; a route with no legs gives a
     * failure. The returns inside `buildList`, `forEach` and `let` leave `buildDirections` itself,
     * because those functions are inline.
     */
    private fun buildDirections(originName: Place2, dstName: Place2, route: UnivDirectionsRoute): Result<UiDirections, String> {
        val bounds = route.bounds
        val leg = route.legs.firstOrNull()

        val uiDirections = leg?.let { l ->
            val filteredSteps = if (l.steps.size == 1) {
                l.steps
            } else {
                buildList {
                    l.steps.forEach {
                        when (it.travelMode) {
                            "WALKING" -> {
                                val distance = it.distance
                                // Walking steps are kept only when `distance.value` exceeds 200,
                                // and steps with a null distance are dropped. For example, WALKING
                                // 150, TRANSIT, WALKING 450 becomes TRANSIT, WALKING 450.
                                if (distance != null && distance.value > 200L)
                                    add(it)
                            }

                            "TRANSIT" -> add(it)

                            else -> return Failure("Not a valid transit mode")
                        }
                    }
                }
            }

            // This happens, for example, when every step is a walk of 200 or less.
            if (filteredSteps.isEmpty()) return Failure("Can't extract uiDirections")

            var totalTime = 0L
            filteredSteps.forEach {
                // Rounds each step's duration up to a whole multiple of 60: 61 becomes (1 + 1) *
                // 60 = 120, while 120 and 0 stay as they are. Steps of 61 and 120 therefore total
                // 240.
                totalTime += if (it.duration.value % 60 == 0L) {
                    it.duration.value
                } else {
                    (it.duration.value / 60 + 1) * 60
                }
            }

            var totalDistance = 0L
            filteredSteps.forEach {
                // A step with a null distance adds 0 to the total.
                totalDistance += it.distance?.value ?: 0L
            }

            // Start and end points come from the first and last kept steps. Walking steps dropped
            // at either end therefore move them away from the route's own endpoints.
            UiDirections(
                originName, dstName, filteredSteps.first().startLocation, filteredSteps.last().endLocation, bounds, totalDistance, totalTime, filteredSteps
            )
        }

        return uiDirections?.let {
            Success(it)
        } ?: Failure("Can't extract uiDirections")
    }

    /**
     * Only emits the event; the state is untouched.
     */
    fun promptDestination() {
        mutableEvents.update {
            Event(QuaviRaEvent.DestinationPrompt)
        }

        logEvent("mp_destination")
    }

    fun promptOrigin() {
        mutableEvents.update {
            Event(QuaviRaEvent.OriginPrompt)
        }

        logEvent("mp_origin")
    }

    /**
     * The name is always wrapped as `Place2.Name`. The check below reads `state.value` after the
     * update, so it sees the new destination.
     */
    fun setDestination(destinationGeoPoint: GeoPoint, destinationName: String) {
        mutableState.update { it.copy(destinationGeoPoint = destinationGeoPoint, destinationName = Place2.Name(destinationName)) }

        logEvent("mp_destination_success")

        val state = state.value
        if (state.originGeoPoint != null && state.destinationGeoPoint != null) {
            // if we already have an origin
            mutableState.update { it.copy(isLoading = true) }
            // `requireNotNull` holds because every writer shown sets each name together with its
            // point.
            executeSearch(state.originGeoPoint, requireNotNull(state.originName), state.destinationGeoPoint, requireNotNull(state.destinationName))
        }
    }

    fun setOrigin(originGeoPoint: GeoPoint, originName: String) {
        // The search starts only when a destination is already present. Otherwise the origin is
        // just stored.
        mutableState.update { it.copy(originGeoPoint = originGeoPoint, originName = Place2.Name(originName)) }

        logEvent("mp_origin_success")

        val state = state.value
        if (state.originGeoPoint != null && state.destinationGeoPoint != null) {
            // if we already have a destination
            mutableState.update { it.copy(isLoading = true, uiDirections = null) }
            executeSearch(state.originGeoPoint, requireNotNull(state.originName), state.destinationGeoPoint, requireNotNull(state.destinationName))
        }
    }

    /**
     * The permission request suspends until it is answered. Any result other than `Granted` emits
     * `LocationPermissionIsRequired` and leaves the state unchanged.
     */
    fun onSetMyLocationPressed() {
        viewModelScope.launch {
            logEvent("mp_my_location")
            val result = permissionsProvider.requestPermission(PermissionManager.Permission.LocationPermission)
            if (result != PermissionManager.PermissionResult.Granted) {
                mutableEvents.value = Event(QuaviRaEvent.LocationPermissionIsRequired)
                return@launch
            }

            mutableState.update { it.copy(isLoading = true) }
            val currentLocation = locationProvider.getCurrentLocation()
            // When no location can be read, the user gets `UnableToDetermineYourCurrentLocation`,
            // and the loading flag set just above is cleared.
            if (currentLocation == null) {
                mutableEvents.value = Event(QuaviRaEvent.UnableToDetermineYourCurrentLocation)
                mutableState.update { it.copy(isLoading = false) }
                return@launch
            }
            // No bounds check happens here, unlike in `init`. An out-of-bounds location still
            // becomes the origin, and any search that follows reports `OutOfServiceArea`.
            mutableEvents.value = Event(QuaviRaEvent.CenterMap(currentLocation))

            val geocoded = geocoderProvider.reverseGeocode(currentLocation.lat, currentLocation.lng)
            when (geocoded) {
                is Success -> {
                    mutableState.update {
                        it.copy(
                            originGeoPoint = currentLocation,
                            originName = Place2.Name(geocoded.value),
                            isLoading = false
                        )
                    }
                }

                is Failure -> {
                    mutableState.update {
                        it.copy(
                            originGeoPoint = currentLocation,
                            originName = Place2.MyLocation,
                            isLoading = false
                        )
                    }
                }
            }

            // This is read after the origin update, so a destination set earlier now triggers a
            // search.
            val state = state.value
            if (state.originGeoPoint != null && state.destinationGeoPoint != null) {
                // if we already have a destination
                mutableState.update { it.copy(isLoading = true, uiDirections = null) }
                executeSearch(state.originGeoPoint, requireNotNull(state.originName), state.destinationGeoPoint, requireNotNull(state.destinationName))
            }
        }
    }

    /**
     * Points and names are swapped as pairs, so each name stays with its point. A missing endpoint
     * simply moves to the other side.
     */
    fun swapLocations() {
        mutableState.update {
            it.copy(
                originGeoPoint = it.destinationGeoPoint,
                originName = it.destinationName,
                destinationGeoPoint =  it.originGeoPoint,
                destinationName = it.originName
            )
        }

        logEvent("mp_swap")

        val state = state.value
        // No search runs when either side is still empty after the swap. In that case
        // `uiDirections` and `isLoading` stay as they were.
        if (state.originGeoPoint != null && state.destinationGeoPoint != null) {
            // if we already have an origin
            mutableState.update { it.copy(isLoading = true, uiDirections = null) }
            executeSearch(state.originGeoPoint, requireNotNull(state.originName), state.destinationGeoPoint, requireNotNull(state.destinationName))
        }
    }
}
