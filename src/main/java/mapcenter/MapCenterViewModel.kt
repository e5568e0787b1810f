package mapcenter

import androidx.lifecycle.LiveData
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import event.Event

/**
 * A viewmodel that handles various map centering use cases.
 */
interface MapCenterViewModel {
    /**
     * LiveData to hold the current map position.
     */
    val centerPoint: LiveData<GeoPoint>

    /**
     * LiveData to hold the current auto center point. Once location is enabled it follows the
     * user location.
     */
    val autoCenterPoint: LiveData<GeoPoint>

    /**
     * LiveData that becomes true when the view model is bound while location is enabled.
     */
    val centerRequested: LiveData<Boolean>

    /**
     * LiveData to notify observers of the user location state. If centering fails, it sends the
     * event 'disabled' or 'not found'.
     */
    val centerState: LiveData<Event<MapCenterState>>

    /**
     * Sealed with object cases, so observers can match exhaustively and compare by identity.
     * ComposedMapCenterLocationViewModel only emits Disabled and NotFound.
     */
    sealed class MapCenterState {
        object Disabled : MapCenterState()
        object Loading : MapCenterState()
        object NotFound : MapCenterState()
        object Success : MapCenterState()
    }
}
