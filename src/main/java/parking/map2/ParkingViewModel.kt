/*
 * Loads parking stations and the user's favourites once at construction and exposes them to the
 * screen as LiveData, along with loading state, tab selection, permission state and user location.
 * UI callbacks for route, retry, favourite toggle and location grant become one-shot values on
 * events. An action that needs a location permission the app lacks is parked in pendingCause
 * through showPendingCause. onLocationGranted replays the parked action, and onRetryRequested
 * hands it back inside RetryCause; both then clear it. Coroutine failures are only printed, except
 * station loading, which also reports LoadFailed.
 */
package parking.map2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.transit.domain.AuthRepository
import app.transit.domain.FavoritesDataSource
import com.cyrivo.free.madrid.app.ui.views.parking.ParkingStationItemView
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStationFavorite
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingTab
import timing.contracts.SuspendAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import location.LocationPresenter
import datasources.LocationPermissionSource
import location.LocationSource
import datasources.ParkingDataSource
import ui.SingleLiveEvent

/**
 * ViewModel owning parking station state, location, and favorites, implementing [LocationPresenter]
 * and [ParkingStationItemView.ParkingStationListener] to mediate location and route requests.
 */
class ParkingViewModel(
    private val parkingWebservice: ParkingDataSource,
    private val authenticator: AuthRepository,
    private val favouritesProvider: FavoritesDataSource<ParkingStationFavorite>,
    private val locationProvider: LocationSource,
    private val permissionsProvider: LocationPermissionSource,
    private val ratingsProvider: SuspendAction
) : ViewModel(), LocationPresenter, ParkingStationItemView.ParkingStationListener {

    companion object {}

    /**
     * Deferred user intents that need location permission: RetryLocationAction becomes a location
     * reload pushed to locationUpdates, and OpenParkingAction becomes an OpenParking event.
     */
    sealed class PendingAction {
        object RetryLocationAction : PendingAction()
        class OpenParkingAction(val parking: ParkingStation) : PendingAction()
    }

    sealed class ParkingEvent {
        object LoadFailed : ParkingEvent()
        class RetryCause(val cause: PendingAction?) : ParkingEvent()
        class OpenParking(val parking: ParkingStation) : ParkingEvent()
        object PendingCauseShown : ParkingEvent()
    }

    private var selectedTab: ParkingTab? = null
    /**
     * Holds at most one deferred action, so a later showPendingCause overwrites an earlier one.
     */
    private var pendingCause: PendingAction? = null

    /**
     * Pairs the previous tab with the new one; the previous tab is null on the first selection
     * because selectedTab starts null.
     */
    private val tabSelection = MutableLiveData<Pair<ParkingTab?, ParkingTab>>()
    private val loading = MutableLiveData<Boolean>()
    private val parkings = MutableLiveData<List<ParkingStation>>()
    private val permissionGranted = MutableLiveData<Boolean>()
    private val userLocation = MutableLiveData<GeoPoint>()
    private val favourites = MutableLiveData<List<ParkingStationFavorite>>()
    private val events = SingleLiveEvent<ParkingEvent>()
    private val locationUpdates = SingleLiveEvent<GeoPoint>()
    private val selectedParking = SingleLiveEvent<ParkingStation>()

    /**
     * Used only by loadParkings; it turns off the spinner that the failed load left on and reports
     * LoadFailed.
     */
    private val parkingsErrorHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        loading.value = false
        events.value = ParkingEvent.LoadFailed
    }

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /** A toggle reads, changes and writes back the whole stored list, so toggles take turns. */
    private val favouritesLock = Mutex()

    /**
     * Both loads start in parallel as soon as the view model exists, before any observer
     * subscribes; LiveData keeps the last value for observers that attach later.
     */
    init {
        loadParkings()
        loadFavourites()
    }

    val tabSelectionLiveData: LiveData<Pair<ParkingTab?, ParkingTab>> get() = tabSelection
    val loadingLiveData: LiveData<Boolean> get() = loading
    val parkingsLiveData: LiveData<List<ParkingStation>> get() = parkings
    val permissionLiveData: LiveData<Boolean> get() = permissionGranted
    val userLocationLiveData: LiveData<GeoPoint> get() = userLocation
    val favouritesLiveData: LiveData<List<ParkingStationFavorite>> get() = favourites
    val eventsLiveData: SingleLiveEvent<ParkingEvent> get() = events
    val locationUpdatesLiveData: SingleLiveEvent<GeoPoint> get() = locationUpdates
    val selectedParkingLiveData: SingleLiveEvent<ParkingStation> get() = selectedParking

    fun restoreSelectedTab(savedInstanceState: Bundle?) {
        // Falls back to MAP when there is no saved state, no "TAB" entry, or the entry is not a
        // ParkingTab.
        selectTab(savedInstanceState?.get("TAB") as? ParkingTab ?: ParkingTab.MAP)
    }

    fun selectParking(parking: ParkingStation) {
        selectedParking.value = parking
        // Choosing a station always switches to the map tab, which also logs the map analytics
        // event.
        selectTab(ParkingTab.MAP)
    }

    fun saveSelectedTab(outState: Bundle) {
        outState.putSerializable("TAB", selectedTab)
    }

    fun selectTab(newSelection: ParkingTab) {
        // Emits before updating selectedTab so the pair carries the old tab: going from LIST to
        // MAP emits (LIST, MAP).
        tabSelection.value = Pair(selectedTab, newSelection)
        selectedTab = newSelection
        trackTab(newSelection)
    }

    fun onResume() {
        // The location fetch here is silent (emitUpdate false) and runs only when permission is
        // held.
        refreshPermissionState()
        if (permissionsProvider.hasLocationPermission())
            loadUserLocation(false)
    }

    fun refreshPermissionState() {
        permissionGranted.value = permissionsProvider.hasLocationPermission()
    }

    fun showPendingCause(cause: PendingAction) {
        pendingCause = cause
        events.value = ParkingEvent.PendingCauseShown
    }

    override fun onRetryRequested() {
        // Hands back the parked cause, which may be null, and clears it so the same cause is
        // delivered once.
        events.value = ParkingEvent.RetryCause(pendingCause)
        pendingCause = null
    }

    override fun onRouteRequested(parking: ParkingStation) {
        if (permissionsProvider.hasLocationPermission()) {
            events.value = ParkingEvent.OpenParking(parking)
        } else {
            // Without permission, the route is parked so that onLocationGranted can open it once
            // access is given.
            showPendingCause(PendingAction.OpenParkingAction(parking))
        }
    }

    override fun onFavoriteToggled(parking: ParkingStation, isFavorite: Boolean) {
        // isFavorite is the current state: true deletes and false stores, then the whole list is
        // reloaded under the lock. The uid is fetched before taking the lock, and ratingsProvider
        // runs after releasing it. A null list makes !! throw, and the failure is only printed,
        // leaving favourites unchanged.
        viewModelScope.launch(exceptionHandler) {
            val uid = authenticator.getUid2()
            favouritesLock.withLock {
                if (isFavorite) {
                    favouritesProvider.deleteFavorite(parking.id, uid).await()
                } else {
                    favouritesProvider.storeFavorite(ParkingStationFavorite(parking.id), uid).await()
                }
                favourites.value = favouritesProvider.loadFavorites(uid).await()!!
            }
            ratingsProvider.run()
        }
    }

    override fun onLocationDenied() {}

    override fun onLocationGranted() {
        // Sets permissionGranted to true without asking the provider, then replays the parked
        // cause once and clears it.
        permissionGranted.value = true
        when (val cause = pendingCause) {
            is PendingAction.RetryLocationAction -> loadUserLocation(true)
            is PendingAction.OpenParkingAction -> events.value = ParkingEvent.OpenParking(cause.parking)
            else -> {}
        }
        pendingCause = null
    }

    /**
     * userLocation is always updated; with emitUpdate true, the same point is also pushed to
     * locationUpdates as a one-shot.
     */
    private fun loadUserLocation(emitUpdate: Boolean) {
        viewModelScope.launch(exceptionHandler) {
            val location = locationProvider.getLocation().await()
            userLocation.value = location
            if (emitUpdate) locationUpdates.value = location
        }
    }

    private fun loadFavourites() {
        viewModelScope.launch(exceptionHandler) {
            val uid = authenticator.getUid2()
            favourites.value = favouritesProvider.loadFavorites(uid).await()!!
        }
    }

    /**
     * If the call throws, the final assignment of false never runs, and parkingsErrorHandler
     * resets loading instead.
     */
    private fun loadParkings() {
        viewModelScope.launch(parkingsErrorHandler) {
            loading.value = true
            val result = parkingWebservice.getParkingStations()
            parkings.value = result
            loading.value = false
        }
    }

    private fun trackTab(tab: ParkingTab) {
        // Any ParkingTab value other than these three logs nothing.
        when (tab) {
            ParkingTab.MAP -> Analytics.logEvent("parking_map")
            ParkingTab.LIST -> Analytics.logEvent("parking_list")
            ParkingTab.FAVOURITES -> Analytics.logEvent("parking_favorites")
            else -> {}
        }
    }
}
