package livedata

import androidx.lifecycle.Observer
import event.Event

/**
 * Observes a LiveData of [Event]s and hands each content on once.
 */
open class ObserverAdapter<T>(private val onContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onContent)
    }
}
