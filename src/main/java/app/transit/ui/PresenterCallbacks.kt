/*
 * Declares the primary and secondary actions a screen forwards onward.
 */
package app.transit.ui

interface PresenterCallbacks {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
