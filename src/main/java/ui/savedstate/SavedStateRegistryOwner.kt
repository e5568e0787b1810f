package ui.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A [LifecycleOwner] that provides a [SavedStateRegistry].
 */
interface SavedStateRegistryOwner : LifecycleOwner {
	/**
	 * Implementations can build this registry through SavedStateRegistryController.create(this).
	 */
	val savedStateRegistry: SavedStateRegistry
}
