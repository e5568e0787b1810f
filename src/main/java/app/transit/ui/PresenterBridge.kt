/*
 * Adapts PresenterCallbacks to an Openable presenter: the primary action opens it and the
 * secondary action closes it, and bind must come first.
 */
package app.transit.ui

import com.alrofen.transit.shared.mvp.presenter.Openable

class PresenterBridge : PresenterCallbacks {
    lateinit var presenter: Openable

    fun bind(presenter: Openable) {
        this.presenter = presenter
    }

    override fun onPrimaryAction() {
        presenter.open()
    }

    override fun onSecondaryAction() {
        presenter.close()
    }
}
