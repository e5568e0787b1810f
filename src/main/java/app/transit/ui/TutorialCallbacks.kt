/*
 * Declares show and hide notifications for a tutorial.
 */
package app.transit.ui

interface TutorialCallbacks {
    fun onShow()
    fun onHide()
}
