/*
 * Receives Firebase Cloud Messaging pushes and turns valid news payloads into notifications. Each
 * message is logged and counted in analytics, and the notification permission state is recorded.
 * NewsNotifier then checks the data map. If the injected NewsItemActions reports isLoading and the
 * payload is visible, it shows a notification built from the payload's title, image path and slug.
 * On a new token the service subscribes to the news topic.
 */
package com.cyrivo.free.madrid.app.dependencies.gcm

import android.os.SystemClock
import app.analytics.Analytics
import app.news.NewsItemActions
import app.news2.NewsNotifier
import app.transit.domain.PermissionManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Log2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomFirebaseMessagingService() : FirebaseMessagingService(), KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a module providing NewsItemActions must be
     * loaded before the first message arrives.
     */
    private val settings by inject<NewsItemActions>()
    private val permissions by inject<PermissionManager>()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val startTime = SystemClock.elapsedRealtime()
        Analytics.logEvent("fcm_message_ack")
        Log2.e2("FCM  remoteMessage received ${remoteMessage.from}")
        Log2.e2(remoteMessage.data.toString())

        // This only logs and counts the permission state; the later display path does not depend
        // on it.
        if (permissions.hasPermission(PermissionManager.Permission.NotificationPermission)) {
            Log2.e2("onMessageReceived: PostNotification permission granted")
            Analytics.logEvent("news_notification_permission_post_granted")
        }else {
            Log2.e2("onMessageReceived: PostNotification permission not granted")
            Analytics.logEvent("news_notification_permission_post_not_granted")
        }

        val data = remoteMessage.data
        if (NewsNotifier.isValidNews(data, false)) {
            Log2.e2("Valid NewsNotification received")
            Analytics.logEvent("news_notification_received")

            if (settings.isLoading()) {
                Analytics.logEvent("news_notification_enabled")
                if (NewsNotifier.isVisible(data)) {
                    Analytics.logEvent("news_notification_shown")
                    NewsNotifier.show(
                        applicationContext,
                        NewsNotifier.getTitle(data),
                        NewsNotifier.getImagePath(data),
                        NewsNotifier.getSlug(data)
                    )
                }
            }else {
                Analytics.logEvent("news_notification_disabled")

            }

            // Runs for every valid news message, whether notifications were enabled or not, and is
            // skipped when the data fails validation.
            settings.release()

        }
        Log2.e2("onMessageReceived Elapsed time: ${SystemClock.elapsedRealtime() - startTime} ms")
    }
    override fun onNewToken(token: String) {
        Log2.e2("FCM onNewToken: $token")
        FirebaseMessaging.getInstance().subscribeToTopic("native_news_notification_topic")
    }
}
