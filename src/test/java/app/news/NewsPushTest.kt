/*
 * Delivers data messages to the app's messaging service under Robolectric and inspects the
 * notifications it posts. A valid news message gives one notification with a title, a picture and
 * an intent to the loading screen. No notification is posted after NewsItemActions.resume(). A new
 * token subscribes to the news topic, and isValidNews accepts only complete version-2 news.
 */
package app.news

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.news2.NewsNotifier
import com.cyrivo.free.madrid.app.dependencies.gcm.CustomFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class NewsPushTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("container_base_url", "news_base_url")
        }
    }

    /**
     * This is a complete, valid news payload, and the tests derive the invalid ones from it with
     * map plus and minus.
     */
    private val news = mapOf(
        "type" to "typeNews", "version" to "2", "title" to "Metro line 5 closed", "slug" to "20260101_metro",
        "imagePath" to "/images/metro_line_5_works.png", "debugOnly" to "false",
    )

    /**
     * Each call builds a fresh service. The returned list holds all notifications currently posted
     * in this test's application.
     */
    private fun deliver(data: Map<String, String>): List<Notification> {
        val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(data))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications
    }

    @Test
    fun aNewsMessageIsNotifiedAndOpensTheLanding() {
        val notification = deliver(news).single()
        assertEquals("Metro line 5 closed", notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(notification.extras.containsKey(Notification.EXTRA_PICTURE))
        // savedIntents holds the intents the PendingIntent wraps, and the last one is the activity
        // it opens.
        val landing = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals("com.torravel.submodulenews.lib.ui.LoadingNewsActivity", landing.component!!.className)
        assertEquals("20260101_metro", landing.getStringExtra("LOADING_NEWS_SLUG"))
    }

    @Test
    fun noNotificationWhenNewsNotificationsAreOff() {
        // After resume() on the Koin-provided NewsItemActions, the same message posts nothing.
        get<NewsItemActions>(NewsItemActions::class.java).resume()
        assertTrue(deliver(news).isEmpty())
    }

    @Test
    fun aNewTokenSubscribesToTheNewsTopic() {
        Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get().onNewToken("token")
        // The subscription is read back from the topics that the messaging instance records.
        assertTrue("native_news_notification_topic" in FirebaseMessaging.getInstance().subscribedTopics)
    }

    @Test
    fun onlyCompleteReleaseNewsOfVersionTwoIsValid() {
        assertTrue(NewsNotifier.isValidNews(news, false))
        // Without debugOnly, a message is valid only when the second argument is true, as the next
        // line shows.
        assertFalse(NewsNotifier.isValidNews(news - "debugOnly", false))
        assertTrue(NewsNotifier.isValidNews(news - "debugOnly", true))
        // Version 1, a type other than typeNews, an empty slug or a missing imagePath each make
        // the message invalid.
        assertFalse(NewsNotifier.isValidNews(news + ("version" to "1"), false))
        assertFalse(NewsNotifier.isValidNews(news + ("type" to "typeAlert"), false))
        assertFalse(NewsNotifier.isValidNews(news + ("slug" to ""), false))
        assertFalse(NewsNotifier.isValidNews(news - "imagePath", false))
    }
}
