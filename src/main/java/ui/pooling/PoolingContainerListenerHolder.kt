/*
 * Keeps the recycle listeners of one view and calls them when that view is recycled.
 */
package ui.pooling

internal class PoolingContainerListenerHolder {

	private val listeners = mutableListOf<PoolingContainerListener>()

	fun addListener(listener: PoolingContainerListener) {
		listeners += listener
	}

	fun removeListener(listener: PoolingContainerListener) {
		// Removes one matching entry, so a listener added twice stays registered once.
		listeners -= listener
	}

	fun notifyRecycled() {
		// Listeners are notified in reverse order of addition.
		for (listenerIndex in listeners.indices.reversed()) {
			listeners[listenerIndex].onRecycled()
		}
	}

}
