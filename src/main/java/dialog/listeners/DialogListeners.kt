/*
 * Runs stored dialog callbacks in order, and appends a callback to e() while setting a dismiss
 * listener that runs that list.
 */
package dialog.listeners

import com.afollestad.materialdialogs.MaterialDialog

fun List<(MaterialDialog) -> Unit>.invokeAll(dialog: MaterialDialog) {
    forEach { it.invoke(dialog) }
}

fun (MaterialDialog).onDismiss(callback: (MaterialDialog) -> Unit): MaterialDialog {
    e().add(callback)
    setOnDismissListener {
        e().invokeAll(this)
    }
    return this
}
