/*
 * Openable that records whether it is open and runs caller-supplied callbacks on each open or
 * close. The flag is set before the callback runs, so the callback sees the new state.
 */
package com.alrofen.transit.shared.mvp.presenter

class ToggleController : Openable {
    /**
     * Both actions stay null until setActions is called, so an earlier open or close only changes
     * the flag.
     */
    private var onOpenAction: (() -> Unit)? = null
    private var onCloseAction: (() -> Unit)? = null

    var opened = false

    fun setActions(onOpenAction: () -> Unit, onCloseAction: () -> Unit) {
        this.onOpenAction = onOpenAction
        this.onCloseAction = onCloseAction
    }

    override fun open() {
        opened = true
        onOpenAction?.invoke()
    }

    override fun close() {
        opened = false
        onCloseAction?.invoke()
    }
}
