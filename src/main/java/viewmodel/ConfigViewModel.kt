/*
 * Fetches the stops once, when the view model is created, and sets the state just that once. The
 * state is Loaded, holding the stops converted for the UI, or Finished when the fetch fails or
 * returns no stops.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.transit.TransitDataSource
import com.alrofen.transit.shared.mvp.domain.entities.core.UiStop
import com.torravel.univ.domain.entities.UnivAgencyAndType
import kotlinx.coroutines.launch
import result.Success

/** The interurban stops a widget can be set to; without them the setup ends. */
class ConfigViewModel(
    private val config: UnivAgencyAndType,
    private val staticDataProvider: TransitDataSource,
) : ViewModel() {

    sealed class State {
        data class Loaded(val stops: List<UiStop>) : State()
        object Finished : State()
    }

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> get() = mutableState

    /**
     * Launched in viewModelScope, so the load is cancelled if the view model is cleared first.
     */
    init {
        viewModelScope.launch {
            val stops = staticDataProvider.fetchStops(config)
            // toUiStop is the extension declared in InterBusStopLineTimesViewModel.kt in this
            // package.
            mutableState.value = if (stops is Success && stops.value.isNotEmpty()) State.Loaded(stops.value.map { it.toUiStop() }) else State.Finished
        }
    }
}
