/*
 * Steps to a view's parent, yielding null when the parent isn't a View.
 */
package ui.savedstate

import android.view.View

internal object ParentViewFinder : (View) -> View? {
	override fun invoke(view: View): View? {
		return view.parent as? View
	}
}
