package ui.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

/**
 * Each view keeps its pooling-container flag and its listener holder under these two tag keys.
 */
private val isPoolingContainerTagKey = R.id.a
private val listenerTagKey = R.id.b

fun View.setPoolingContainer(value: Boolean) {
	setTag(isPoolingContainerTagKey, value)
}

/**
 * Returns true if the view is marked as a pooling container.
 */
fun View.isPoolingContainer(): Boolean {
	// A missing tag, or one that is not a Boolean, counts as false.
	return getTag(isPoolingContainerTagKey) as? Boolean ?: false
}

/**
 * Adds a listener to this view's listener holder, creating the holder if there is none yet.
 */

fun View.addPoolingContainerListener(
	listener: PoolingContainerListener
) {
	getOrCreateListenerHolder().addListener(listener)
}

fun View.removePoolingContainerListener(
	listener: PoolingContainerListener
) {
	getOrCreateListenerHolder().removeListener(listener)
}

/**
 * Visits this view itself and all its descendants; each one gets a holder if it had none.
 */
fun View.notifyViewTreeRecycled() {
	allViews.forEach { child ->
		child.getOrCreateListenerHolder().notifyRecycled()
	}
}

/**
 * Notifies the listeners of each direct child of the given parent that it is being recycled.
 */
fun ViewGroup.notifyChildrenRecycled() {
	// Only direct children are notified, not this group or deeper descendants.
	children.forEach { child ->
		child.getOrCreateListenerHolder().notifyRecycled()
	}
}

/**
 * Returns the listener holder stored in this view's tag, storing a new one if there is none.
 */
private fun View.getOrCreateListenerHolder(): PoolingContainerListenerHolder {
	return (getTag(listenerTagKey) as PoolingContainerListenerHolder?)
	   ?: PoolingContainerListenerHolder().also { setTag(listenerTagKey, it) }
}

fun View.isWithinPoolingContainer(): Boolean {

	// Only ancestors that are Views are checked, and this view itself is not.
	return ancestors.any { it is View && it.isPoolingContainer() }
}
