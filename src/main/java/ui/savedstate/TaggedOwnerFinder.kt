/*
 * Returns the owner tagged on a view, or null if the tag is absent or of another type.
 */
package ui.savedstate

import android.view.View
import androidx.savedstate.R

internal object TaggedOwnerFinder : (View) -> SavedStateRegistryOwner? {
	override fun invoke(view: View): SavedStateRegistryOwner? {
		return view.getTag(R.id.a) as? SavedStateRegistryOwner
	}
}
