/*
 * Notification toggle states held in the news list view model's state flow.
 */
package app.news.ui2

sealed class NotificationsState {
    object Disabled : NotificationsState()
    object Enabled : NotificationsState()
    /**
     * Set when the notification permission request is denied.
     */
    object NoState : NotificationsState()
    object Initial : NotificationsState()
}
