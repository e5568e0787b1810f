package ui.savedstate

import android.view.View
import androidx.savedstate.R

/**
 * Return the [SavedStateRegistryOwner] that owns this View's [android.view.ViewTree].
 *
 * The owner is taken from this [View] or from the nearest of its ancestors on which one was set
 * using [setViewTreeSavedStateRegistryOwner].
 *
 * Returns `null` if no [SavedStateRegistryOwner] has been set on the view tree.
 */
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? {
	// Walks up through View parents from this view and stops at the first tagged owner or at a
	// parent that is not a View.
	return generateSequence(this, ParentViewFinder)
	   .mapNotNull(TaggedOwnerFinder)
	   .firstOrNull()
}

/**
 * Set the [SavedStateRegistryOwner] associated with this View's [android.view.ViewTree].
 *
 * Views requesting a SavedStateRegistryOwner from their ViewTree via
 * [findViewTreeSavedStateRegistryOwner] will be able to see this SavedStateRegistryOwner from any
 * attached descendant View through traversal of parent references.
 *
 * @param owner The SavedStateRegistryOwner to associate with this view tree.
 */

fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
	// Passing null clears the tag, so lookups from this view continue to its ancestors.
	setTag(R.id.a, owner)
}
