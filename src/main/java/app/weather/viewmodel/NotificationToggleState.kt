/*
 * States for a notification toggle; only the enabled state carries a location name.
 */
package app.weather.viewmodel

sealed class NotificationToggleState {
    object Loading : NotificationToggleState()
    object Disabled : NotificationToggleState()
    object Error : NotificationToggleState()
    data class Enabled(val locationName: String) : NotificationToggleState()
}
