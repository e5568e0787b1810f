/*
 * Shows or hides a tutorial view group, and binding a group makes it visible at once.
 */
package app.transit.ui

import androidx.constraintlayout.widget.Group
import app.ui.extensions.gone
import app.ui.extensions.visible

class BasicTutorialController {
    lateinit var basicTutorialGroup: Group

    fun bind(group: Group) {
        basicTutorialGroup = group
        show()
    }

    fun show() = basicTutorialGroup.visible()

    fun hide() = basicTutorialGroup.gone()
}
