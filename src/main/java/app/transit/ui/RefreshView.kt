/*
 * Hides a refresh view while a tutorial is showing and restores it afterwards, and sends taps to
 * the action given in bind, which must run before either callback.
 */
package app.transit.ui

import android.view.View
import app.ui.extensions.visible
import app.ui.extensions.invisible

class RefreshView: TutorialCallbacks {
    lateinit var refresView: View

    fun bind(refresView: View, refreshPressedAction: () -> Unit) {
        this.refresView = refresView

        this.refresView.setOnClickListener {
            refreshPressedAction.invoke()
        }
    }

    override fun onShow() {
        // Invisible rather than gone, so the surrounding layout does not shift.
        refresView.invisible()
    }

    /**
     * Afterwards the view is shown again.
     */
    override fun onHide() {
        refresView.visible()
    }
}
