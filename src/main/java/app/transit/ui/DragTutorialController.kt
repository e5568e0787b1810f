/*
 * Shows or hides a drag tutorial group. bind stores the group and an arrow image and then shows
 * the group, so bind must run before the other methods.
 */
package app.transit.ui

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import app.ui.extensions.gone
import app.ui.extensions.visible

class DragTutorialController {
    lateinit var dragTutorialGroup: Group
    lateinit var tutorialActionIv: ImageView

    fun bind(
        group: Group,
        tutorialArrowIv: ImageView,
    ) {
        dragTutorialGroup = group
        tutorialActionIv = tutorialArrowIv
        show()
    }

    fun show() = dragTutorialGroup.visible()

    /**
     * Unlike show, this changes nothing when the group is already visible.
     */
    fun updateArrowVisibility() {
        if (dragTutorialGroup.visibility != View.VISIBLE)
            dragTutorialGroup.visible()
    }

    fun hide() = dragTutorialGroup.gone()
}
