package base

import androidx.lifecycle.ViewModel
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Marker types of the screens' states, one-shot effects and events. */
interface UiState
interface UiEffect
interface UiEvent

/**
 * A view model with one observable state (or effect) of type [S] and one-shot events of type [E].
 */
abstract class BaseViewModel<S, E> : ViewModel() {
    private val state = MutableStateFlow<S?>(null)
    private val events = MutableStateFlow<Event<E>?>(null)

    /** The last state set, null before the first. */
    val tileLayerState: StateFlow<S?> = state.asStateFlow()

    /** The last event sent, handed once through [Event]. */
    val status: StateFlow<Event<E>?> = events.asStateFlow()

    protected fun setState(value: S) {
        state.value = value
    }

    protected fun emitEffect(value: S) = setState(value)

    protected fun sendEvent(event: E) {
        events.value = Event(event)
    }

    protected fun dispatchAction(event: E) = sendEvent(event)
}
