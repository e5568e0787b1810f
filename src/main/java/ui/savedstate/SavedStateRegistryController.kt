/*
 * Drives a SavedStateRegistry for one owner. performAttach hooks it to the owner's lifecycle while
 * that lifecycle is still INITIALIZED. performRestore attaches if needed and restores before
 * STARTED, and saveState writes the registry into a Bundle.
 */
package ui.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateRegistryController private constructor(
	private val owner: SavedStateRegistryOwner
) {
	val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()
	/**
	 * Set once performAttach has run, so performRestore attaches only the first time.
	 */
	private var isRestored = false

	fun performAttach() {
		val lifecycle = owner.lifecycle
		check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
			"Restarter must be created only during owner's initialization stage"
		}
		lifecycle.a(Recreator(owner))
		savedStateRegistry.performAttach(lifecycle)
		isRestored = true
	}

	fun performRestore(savedState: Bundle?) {
		if (!isRestored) {
			performAttach()
		}
		val lifecycle = owner.lifecycle
		// Restoring is refused once the owner has reached STARTED or later.
		check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
			"performRestore cannot be called when owner is ${lifecycle.currentState}"
		}
		savedStateRegistry.f(savedState)
	}

	fun saveState(outBundle: Bundle) {
		savedStateRegistry.g(outBundle)
	}

	companion object {

		@JvmStatic
		fun create(owner: SavedStateRegistryOwner): SavedStateRegistryController {
			return SavedStateRegistryController(
				owner
			)
		}
	}
}
