/*
 * Backs a widget configuration screen by loading the stops for one agency-and-type configuration
 * and turning a chosen stop plus a name into a saved widget. Construction starts the load at once,
 * and `state` moves from Loading to Success with the stop list, or to Idle on failure. The screen
 * records the picked stop with setUiStop and then calls createWidget, which reports each outcome
 * through `events`. If createWidget runs before any setUiStop call, it only emits NoUiStop.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.transit.TransitDataSource
import app.transit.WidgetRepository
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.domain.entities.UnivUserWidget
import result.onFailure
import result.onSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import event.Event as WrappedEvent

class UnivWidgetConfigurationViewModel(
    private val configuration: UnivAgencyAndType,
    private val staticDataProvider: TransitDataSource,
    private val userWidgetsProvider: WidgetRepository
) : ViewModel() {

    sealed class UiState {
        object Loading : UiState()
        object Idle : UiState()
        data class Success(val uiStops: List<UnivUiStop>) : UiState()
    }

    sealed class Event {
        object NoUiStop : Event()
        object EmptyName : Event()
        data class CreateWidget(val widget: UnivUserWidget) : Event()
    }

    /**
     * Stays null until setUiStop runs; createWidget reads it and treats null as "no stop chosen".
     */
    private var uiStop: UnivUiStop? = null
    private val mutableState = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = mutableState
    /**
     * Assigning `.value` on a MutableLiveData must happen on the main thread, so createWidget has
     * to be called from there.
     */
    private val liveEvents = MutableLiveData<WrappedEvent<Event>>()
    val events: LiveData<WrappedEvent<Event>> = liveEvents

    init {
        loadUiStops()
    }

    private fun loadUiStops() {
        viewModelScope.launch {
            staticDataProvider.fetchStops(configuration)
                .onFailure {
                    // The error itself is dropped; Idle is the screen's cue that reload can retry.
                    mutableState.value = UiState.Idle
                }
                .onSuccess { uiStops ->
                    mutableState.value = UiState.Success(uiStops)
                }
        }
    }

    /**
     * The stop is checked before the name, so a call with neither emits only NoUiStop; a
     * whitespace-only name such as "  " counts as blank and yields EmptyName.
     */
    fun createWidget(name: String?, appWidgetId: Int) {
        if (uiStop == null) {
            liveEvents.value = WrappedEvent(Event.NoUiStop)
            return
        }
        if (name.isNullOrBlank()) {
            liveEvents.value = WrappedEvent(Event.EmptyName)
            return
        }
        val newWidget = UnivUserWidget(
            appWidgetId = appWidgetId,
            configuration = configuration,
            composedStopId = uiStop!!.stop.agencyAndId,
            humanId = uiStop!!.stop.humanId,
            customName = name
        )
        // addWidget runs directly on the caller's thread, not in viewModelScope, and CreateWidget
        // is emitted only after it returns.
        userWidgetsProvider.addWidget(newWidget)
        liveEvents.value = WrappedEvent(Event.CreateWidget(newWidget))
    }

    /**
     * `state` is not reset to Loading here, so the screen keeps showing the previous state until
     * the new result arrives.
     */
    fun reload() {
        loadUiStops()
    }

    fun setUiStop(uiStop: UnivUiStop) {
        this.uiStop = uiStop
    }

}
