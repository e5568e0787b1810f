/*
 * Loads the gas stations of one region and publishes them, with screen mode, selection and fuel
 * type, as one state flow for a map and list screen. A request runs once on creation and again on
 * retry or a new fuel choice. Each run logs the fuel type, sets Loading and checks location
 * permission, asking for it if missing. It then sorts stations by distance from a device location,
 * or by price when permission or a location is lacking. Retry and fuel changes cancel the tracked
 * job first, and navigation goes out as Event values on a separate flow.
 */
package app.gasstation.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.gasstation.ui.UiGasStation
import app.gasstation.ui.toUiGasStation
import app.transit.domain.LocationProvider
import app.transit.domain.PermissionManager
import app.transit.domain.PermissionManager.Permission
import com.torravel.gasentities.domain.entities.RegionGasStationsResponse
import com.torravel.submodulegas.domain.entities.FuelType
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import event.Event
import app.gas.prices.FuelTypeStorage
import app.gas.prices.GasStationsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Log2
import result.Failure
import result.Success

/**
 * regionId picks the stations to fetch. lat and lng are only copied into the initial state;
 * distance sorting uses the location returned by locationProvider, not these strings.
 */
internal class GasStationsViewModel(
    private val regionId: String,
    private val gasStationsProvider: GasStationsProvider,
    private val gasSettingsProvider: FuelTypeStorage,
    private val permissionsProvider: PermissionManager,
    private val locationProvider: LocationProvider,
    private val lat: String,
    private val lng: String
) : ViewModel() {

    /**
     * Starts on the map screen in Loading with nothing selected. The fuel type is read from
     * storage once at construction. locationPermission stays false until a request checks it.
     */
    private val mutableUiState = MutableStateFlow(
        GasStationsState(
            lat = lat,
            lng = lng,
            modeState = Screen.MapScreen,
            requestState = GasStationsRequestState.Loading,
            selectedFuelType = gasSettingsProvider.getFuelType(),
            selectedStationId = null,
            locationPermission = false,
        ),
    )
    /**
     * Every update replaces the whole value through copy on the current value, so collectors see
     * each change as a new state.
     */
    val uiState: StateFlow<GasStationsState> = mutableUiState

    /**
     * Holds the latest request coroutine, assigned in init, so retry and fuel changes can cancel
     * it before starting another.
     */
    private var gasStationsRequestJob: Job? = null

    /**
     * Holds the last navigation request wrapped in Event; it is null until the first navigation
     * call.
     */
    private val mutableNavigationEvents = MutableStateFlow<Event<GasStationsNavigationEvent>?>(null)
    internal val navigationEvents: StateFlow<Event<GasStationsNavigationEvent>?> =
        mutableNavigationEvents

    init {
        gasStationsRequestJob = viewModelScope.launch {
            // The first request uses the fuel type placed in the initial state, which came from
            // storage.
            makeGasStationsRequest(uiState.value.selectedFuelType)
        }
    }

    /**
     * Fetches the whole region and orders it by distance from location. A failure sets Idle rather
     * than leaving Loading. Both branches write selectedFuelType, so the state shows the type of
     * the request that finished.
     */
    private suspend fun getNearestGasStations(
        location: GeoPoint,
        selectedFuelType: FuelType,
    ) {
        when (val result = gasStationsProvider.getRegionGasStations(regionId)) {
            is Success -> {
                val sortedStations = sortGasStationsListByDistance(
                    response = result.value,
                    location = location,
                    selectedFuelType = selectedFuelType,
                )

                mutableUiState.value = mutableUiState.value.copy(
                    requestState = GasStationsRequestState.Success(sortedStations),
                    selectedFuelType = selectedFuelType,
                )
            }

            is Failure -> {
                mutableUiState.value = mutableUiState.value.copy(
                    requestState = GasStationsRequestState.Idle,
                    selectedFuelType = selectedFuelType,
                )
                Log2.i("Error getNearestGasStations: ${result.error}")
            }
        }
    }

    /**
     * Used when there is no permission or no location: fetches the region and orders it by price
     * for the fuel type. On failure it sets Idle and logs, just like the distance path.
     */
    private suspend fun loadRegionGasStations(
        selectedFuelType: FuelType,
    ) {
        when (val result = gasStationsProvider.getRegionGasStations(regionId)) {
            is Success -> {
                val sortedStations = sortGasStationsListByPrice(
                    response = result.value,
                    selectedFuelType = selectedFuelType,
                )

                mutableUiState.value = mutableUiState.value.copy(
                    requestState = GasStationsRequestState.Success(sortedStations),
                    selectedFuelType = selectedFuelType,
                )
            }

            is Failure -> {
                mutableUiState.value = mutableUiState.value.copy(
                    requestState = GasStationsRequestState.Idle,
                    selectedFuelType = selectedFuelType,
                )
                Log2.i("Error getRegionGasStations: ${result.error}")
            }
        }
    }

    /**
     * Order matters: Loading is set before the permission check, so the screen shows progress
     * during any permission prompt and location lookup.
     */
    private suspend fun makeGasStationsRequest(
        selectedFuelType: FuelType,
    ) {
        logFuelType(selectedFuelType)

        mutableUiState.value = mutableUiState.value.copy(
            requestState = GasStationsRequestState.Loading,
        )

        val isLocationPermissionGranted = permissionsProvider.hasPermission(Permission.LocationPermission)

        if (!isLocationPermissionGranted) {
            permissionsProvider.requestPermission(Permission.LocationPermission)
        }

        // Permission is checked again after the request, and only this second result decides
        // between the price list and the distance list.
        val isLocationPermissionGrantedAfterRequest = permissionsProvider.hasPermission(Permission.LocationPermission)

        if (!isLocationPermissionGrantedAfterRequest) {
            Log2.logE("showing region")
            mutableUiState.value = mutableUiState.value.copy(
                locationPermission = false
            )
            loadRegionGasStations(selectedFuelType)
        } else {
            // Permission is recorded as granted before the location lookup. It stays true even if
            // no location is found below.
            mutableUiState.value = mutableUiState.value.copy(
                locationPermission = true
            )

            // Times the location lookup for the log line below.
            val startTime = System.currentTimeMillis()
            // Fall back to a fresh location fix when no cached one is available
            val location =
                locationProvider.getLastKnownLocation() ?: locationProvider.getCurrentLocation()
            Log2.logE("Location: $location elapsed: ${System.currentTimeMillis() - startTime}")

            // Without a location the region is still shown, sorted by price, while
            // locationPermission remains true.
            if (location == null) {
                Log2.logE("showing region")

                loadRegionGasStations(selectedFuelType)
            } else {
                Log2.logE("showing nearest")

                getNearestGasStations(location, selectedFuelType)
            }
        }
    }

    /**
     * The when is used as an argument, so it must be exhaustive. Each FuelType value needs its own
     * branch and analytics suffix here.
     */
    private fun logFuelType(
        selectedFuelType: FuelType,
    ) {
        Analytics.logEventWithSuffix("GAS_FUEL", when(selectedFuelType) {
            FuelType.BioDiesel -> "BIO_DIESEL"
            FuelType.BioEthanol -> "BIO_ETHANOL"
            FuelType.CompressedNaturalGas -> "COMPRESSED_NATURAL_GAS"
            FuelType.DieselA -> "DIESEL_A"
            FuelType.DieselB -> "DIESEL_B"
            FuelType.DieselPremium -> "DIESEL_PREMIUM"
            FuelType.LiquidNaturalGas -> "LIQUID_NATURAL_GAS"
            FuelType.LiquidPetrolGasses -> "LIQUID_PETROL_GASSES"
            FuelType.Unleaded95 -> "UNLEADED95"
            FuelType.Unleaded98 -> "UNLEADED98"
        })
    }

    /**
     * Runs on Dispatchers.Default. Each station is mapped to the UI model with the response's
     * offer percentiles. Only stations with an offer for the selected fuel are kept. Each gets
     * distanceMeters from estimateDistance converted with toLong, and the list is sorted
     * ascending. Example: stations at 2500 and 900 meters come out as 900, then 2500.
     */
    private suspend fun sortGasStationsListByDistance(
        response: RegionGasStationsResponse,
        location: GeoPoint,
        selectedFuelType: FuelType,
    ): List<UiGasStation> {
        return withContext(Dispatchers.Default) {
            response.gasStations
                .map { it.toUiGasStation(response.offerPercentiles) }
                .filter { gas ->
                    if (gas.offer.isEmpty()) {
                        false
                    } else {
                        gas.offer.any { it.productType.fuelType == selectedFuelType }
                    }
                }
                .map { gas ->
                    gas.copy(
                        distanceMeters = locationProvider.estimateDistance(
                            origin = GeoPoint(location.lat, location.lng),
                            destination = GeoPoint(gas.latitude, gas.longitude),
                        ).toLong(),
                    )
                }
                .sortedWith { o1, o2 ->
                    compareValues(o1.distanceMeters, o2.distanceMeters)
                }
        }
    }

    /**
     * Same mapping and filtering as the distance sort, but the list is ordered by the cheapest
     * price for the selected fuel, ascending. Example: prices 1.59 and 1.49 put the 1.49 station
     * first.
     */
    private suspend fun sortGasStationsListByPrice(
        response: RegionGasStationsResponse,
        selectedFuelType: FuelType,
    ): List<UiGasStation> {
        return withContext(Dispatchers.Default) {
            response.gasStations
                .map { it.toUiGasStation(response.offerPercentiles) }
                .filter { gas ->
                    if (gas.offer.isEmpty()) {
                        false
                    } else {
                        gas.offer.any { it.productType.fuelType == selectedFuelType }
                    }
                }
                .sortedWith { o1, o2 ->
                    val gasPrice1 = o1.getCheapestOfferByFuel(selectedFuelType)?.price
                    val gasPrice2 = o2.getCheapestOfferByFuel(selectedFuelType)?.price
                    // compareValues orders a null price before any non-null one. The filter above
                    // leaves only stations that have an offer for this fuel type, so
                    // getCheapestOfferByFuel always finds one. sortedWith is stable, so equal prices keep the order given
                    // by the response.
                    compareValues(gasPrice1, gasPrice2)
                }
        }
    }

    /**
     * Only ListScreen switches to MapScreen; any other mode switches to ListScreen.
     */
    internal fun toggleScreenMode() {
        val toggledScreen = uiState.value.modeState.let {
            if (it == Screen.ListScreen) Screen.MapScreen else Screen.ListScreen
        }
        mutableUiState.value = mutableUiState.value.copy(
            modeState = toggledScreen,
        )
    }

    /**
     * Tapping the station that is already selected clears the selection. Example: with "A"
     * selected, tapping A sets null, while tapping "B" selects B.
     */
    internal fun toggleSelectedGasStation(uiGasStation: UiGasStation) {
        val newGasStationId = uiGasStation.stationId.let {
            if (it == uiState.value.selectedStationId) {
                null
            } else {
                it
            }
        }

        mutableUiState.value = mutableUiState.value.copy(
            selectedStationId = newGasStationId,
        )
    }

    internal fun openGasStationDetails(uiGasStation: UiGasStation) {
        // Emits a request to open the price history for this station; the screen observing
        // navigationEvents carries it out.
        mutableNavigationEvents.value = Event(
            content = GasStationsNavigationEvent.OpenPriceHistory(
                stationId = uiGasStation.stationId,
            ),
        )
    }

    /**
     * Switches to the map and selects the id as given; the id is not checked against the loaded
     * list.
     */
    internal fun selectGasStationById(gasStationId: String) {
        mutableUiState.value = mutableUiState.value.copy(
            modeState = Screen.MapScreen,
            selectedStationId = gasStationId,
        )
    }

    internal fun navigateToGasStationLocation(gasStation: UiGasStation) {
        // Asks the screen to open a map at the station's coordinates.
        mutableNavigationEvents.value = Event(
            content = GasStationsNavigationEvent.OpenMap(
                location = GeoPoint(
                    lat = gasStation.latitude,
                    lng = gasStation.longitude,
                ),
            ),
        )
    }

    /**
     * Reads the fuel type from storage, which changeChosenFuelType updates before launching, so a
     * retry repeats the latest choice.
     */
    internal fun onRetryPressed() {
        gasStationsRequestJob?.cancel()
        gasStationsRequestJob = viewModelScope.launch {
            makeGasStationsRequest(gasSettingsProvider.getFuelType())
        }
    }

    /**
     * Unlike selectGasStationById, this switches to the list screen while selecting.
     */
    internal fun setSelectedGasStation(uiGasStation: UiGasStation) {
        mutableUiState.value = mutableUiState.value.copy(
            modeState = Screen.ListScreen,
            selectedStationId = uiGasStation.stationId,
        )
    }

    internal fun changeChosenFuelType(chosenFuelType: FuelType) {
        // selectedFuelType in state changes only when a request finishes, so the saved type is
        // compared instead. A newer choice cancels the request still running.
        if (gasSettingsProvider.getFuelType() == chosenFuelType) {
            return
        }

        // Saved before the new job launches, so a later retry or a repeated choice reads the new
        // type.
        gasSettingsProvider.saveFuelType(fuelType = chosenFuelType)

        gasStationsRequestJob?.cancel()
        gasStationsRequestJob = viewModelScope.launch {
            makeGasStationsRequest(chosenFuelType)
        }
    }
}
