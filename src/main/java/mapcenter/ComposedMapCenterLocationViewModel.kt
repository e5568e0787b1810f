/*
 * Drives map centering from a LocationProvider, exposing read-only LiveData views over private
 * mutable holders. One of the bind methods must run first. It stores the coroutine scope and, when
 * location is enabled, sets centerRequested, which switches autoCenterPoint onto the provider's
 * non-null location flow. centerPoint receives one-off targets, and centerState carries single-use
 * Disabled or NotFound events when centering fails.
 */
package mapcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import app.transit.domain.LocationProvider
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import event.Event

class ComposedMapCenterLocationViewModel(val locationProvider: LocationProvider) : MapCenterViewModel {

    private val _centerRequested = MutableLiveData<Boolean>()
    private val _centerPoint = MutableLiveData<GeoPoint>()
    private val _centerState = MutableLiveData<Event<MapCenterViewModel.MapCenterState>>()

    override val centerRequested: LiveData<Boolean>
        get() = _centerRequested

    override val centerPoint: LiveData<GeoPoint>
        get() = _centerPoint

    override val centerState: LiveData<Event<MapCenterViewModel.MapCenterState>>
        get() = _centerState

    /**
     * Each true value swaps in a fresh LiveData over the location flow, collected on the main
     * dispatcher in the bound scope's context; false yields an empty LiveData. The scope is read
     * only once centerRequested emits, which happens after a bind call has assigned it.
     */
    override val autoCenterPoint : LiveData<GeoPoint> = _centerRequested
        .switchMap {
            if (it) {
                locationProvider.observeLocation().filterNotNull().asLiveData(Dispatchers.Main + scope.coroutineContext)
            } else {
                MutableLiveData<GeoPoint>()
            }
        }

    /**
     * Reading it before a bind method runs throws, as onCenterMapPressed does when location is
     * enabled.
     */
    private lateinit var scope: CoroutineScope

    fun bind(coroutineScope: CoroutineScope) {
        scope = coroutineScope
        val locationEnabled = locationProvider.isLocationEnabled()
        if (locationEnabled) {
            _centerRequested.value = true
        }
    }

    fun bindAndAutoCenter(coroutineScope: CoroutineScope, defaultCenter: GeoPoint, autoCenterDistanceMeters: Float) {
        scope = coroutineScope
        val locationEnabled = locationProvider.isLocationEnabled()
        if (locationEnabled) {
            _centerRequested.value = true

            // Use the last known location if it's closer than some threshold
            coroutineScope.launch {
                val location = locationProvider.getLastKnownLocation() ?: return@launch
                val distance = locationProvider.estimateDistance(defaultCenter, location)
                // With autoCenterDistanceMeters 500, a last location 300 m from defaultCenter
                // recentres the map, while one 800 m away keeps the default.
                if (distance < autoCenterDistanceMeters) {
                    _centerPoint.value = location
                }
            }
        }
    }

    fun onCenterMapPressed() {
        if (!locationProvider.isLocationEnabled()) {
            _centerState.value = Event(MapCenterViewModel.MapCenterState.Disabled)
            return
        }
        // The last known location is looked up in the bound scope; a null result emits NotFound
        // instead of moving the map.
        scope.launch {
            // Center on the last position
            val currentLocation = locationProvider.getLastKnownLocation()
            if (currentLocation != null) {
                _centerPoint.value = currentLocation
            } else {
                _centerState.value = Event(MapCenterViewModel.MapCenterState.NotFound)
            }
        }
    }
}
