package dialog.listeners

import z4.c_2

fun List<(c_2) -> Unit>.invokeAll(dialog: c_2) {
    forEach { it.invoke(dialog) }
}

fun (c_2).onDismiss(callback: (c_2) -> Unit): c_2 {
    e().add(callback)
    // Each call replaces the listener, but it runs every callback collected in e(), so earlier
    // registrations still fire.
    setOnDismissListener {
        e().invokeAll(this)
    }
    return this
}
