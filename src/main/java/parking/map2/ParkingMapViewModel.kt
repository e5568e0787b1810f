/*
 * Tracks which parking station is selected on the map and shows its detail, fetching it through
 * ParkingDataSource on the first click and reusing a cached copy afterwards. Each marker click or
 * clear publishes a view state that carries both the new and the previous selection. When a fetch
 * starts, the loading flag is raised, and it is lowered on a cache hit or a clear. A fetch that
 * finishes after the selection has moved to another parking is cached but not shown. Errors are
 * sent as one-shot events.
 */
package parking.map2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingDetail
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import kotlinx.coroutines.launch
import datasources.ParkingDataSource
import ui.SingleLiveEvent

class ParkingMapViewModel(private val parkingWebservice: ParkingDataSource) : ViewModel() {

    sealed class MapEvent {
        object ErrorEvent : MapEvent()
        object OpenParkingListEvent : MapEvent()
    }

    /**
     * Carries the new selection together with the one it replaces, so observers get both in a
     * single update.
     */
    data class ParkingsViewState(val selectedParking: ParkingStation?, val previousSelectedParking: ParkingStation?)

    private var selectedParking: ParkingStation? = null

    /**
     * Keyed by parking id. Only successful fetches are stored, so a failed parking is fetched
     * again on its next click.
     */
    private val detailCache = mutableMapOf<String, ParkingDetail>()

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingLiveData
    private val selectedDetailLiveData = MutableLiveData<ParkingDetail?>()
    val selectedDetail: LiveData<ParkingDetail?> get() = selectedDetailLiveData
    private val viewStateLiveData = MutableLiveData<ParkingsViewState>()
    val viewState: LiveData<ParkingsViewState> get() = viewStateLiveData
    private val eventLiveData = SingleLiveEvent<MapEvent>()
    val events: SingleLiveEvent<MapEvent> get() = eventLiveData

    fun requestParkingList() {
        eventLiveData.value = MapEvent.OpenParkingListEvent
    }

    fun clearSelection() {
        // The state is built before the field is cleared, so the old selection ends up in
        // previousSelectedParking.
        viewStateLiveData.value = ParkingsViewState(null, selectedParking)
        selectedParking = null
        selectedDetailLiveData.value = null
        loadingLiveData.value = false
    }

    fun onParkingMarkerClicked(parking: ParkingStation) {
        // The same order applies here: selecting B while A is selected emits (B, A).
        viewStateLiveData.value = ParkingsViewState(parking, selectedParking)
        selectedParking = parking

        val cached = detailCache[parking.id]

        if (cached != null) {
            // A cache hit publishes at once and ends any loading state.
            selectedDetailLiveData.value = cached
            loadingLiveData.value = false
        } else {
            viewModelScope.launch {
                loadingLiveData.value = true
                // Results are only published while this parking is still the selected one
                try {
                    val detail = parkingWebservice.getParkingDetail(parking.id)
                    detailCache[parking.id] = detail
                    if (selectedParking?.id == parking.id) {
                        selectedDetailLiveData.value = detail
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (selectedParking?.id == parking.id) {
                        events.value = MapEvent.ErrorEvent
                        selectedDetailLiveData.value = null
                    }
                }
                // Suppose A is clicked, then B, and A's fetch returns while B's is still loading.
                // This check stops A from switching off B's loading flag.
                if (selectedParking?.id == parking.id) {
                    loadingLiveData.value = false
                }
            }
        }
    }
}
