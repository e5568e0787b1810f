/*
 * Tests the native news detail screen and the three ways into it: a direct start, the notification
 * landing activity and a news link. Intents are captured from Robolectric's queue of started
 * activities and replayed with Robolectric.buildActivity, so each screen runs from the exact
 * intent its caller built. Failures are produced by pointing the global NewsConfig.cdnBaseUrl at
 * an offline path of the server, and it is set back before the retry that must succeed.
 */
package com.torravel.submodulenews.lib.ui

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.news2.NewsConfig
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.torravel.submodulenews.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.settle
import testing.themedActivity
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class NativeNewsDetailActivityTest {
    companion object {
        /**
         * Set once in startServer; the failure test builds its failing and working base URLs from
         * it.
         */
        lateinit var server: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = useStandInServer("container_base_url", "news_base_url")
        }
    }

    /**
     * Yesterday's UTC date in yyyyMMdd form, then "_metro_line_5_works".
     */
    private val slug = newsSlug(1, "metro_line_5_works")

    /** The intents [start] gives to Android, in order. */
    private fun startedBy(start: (android.app.Activity) -> Unit): List<Intent> {
        val host = themedActivity()
        start(host)
        // nextStartedActivity removes each intent it returns, so the sequence, which ends at the
        // first null, drains the queue in order.
        return generateSequence { shadowOf(host).nextStartedActivity }.toList()
    }

    private fun detail(): NativeNewsDetailActivity {
        // start must start exactly one activity, else single() fails.
        val intent = startedBy { NativeNewsDetailActivity.start(it, slug) }.single()
        return Robolectric.buildActivity(NativeNewsDetailActivity::class.java, intent).setup().get()
    }

    private fun waitStarted(activity: android.app.Activity): List<Intent> {
        val started = mutableListOf<Intent>()
        // Each pass drains the queue into started, so intents taken on early passes are kept; the
        // condition holds once any intent has been seen.
        settle { generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }; started.isNotEmpty() }
        return started
    }

    @Test
    fun theDetailShowsTheNewsWithItsImagesAndSharesItsLink() {
        val activity = detail()
        val body = activity.findViewById<TextView>(R.id.newsSubtitle)
        settle { body.text.contains("Line 5 is closed") && activity.findViewById<ImageView>(R.id.newsImage).drawable != null }
        // The body must hold exactly one inline image span.
        assertEquals(1, (body.text as Spanned).getSpans(0, body.text.length, ImageSpan::class.java).size)

        activity.findViewById<View>(R.id.shareNewsFab).performClick()
        val chooser = waitStarted(activity).single()
        // The share goes out as a chooser whose EXTRA_INTENT wraps the send intent carrying the
        // link in EXTRA_TEXT.
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("/mbc-notifications/news_and_alerts.html?sl=$slug"))
    }

    @Test
    fun aFailedLoadOffersRetryAndAFailedShareTellsSo() {
        // The offline path makes the first load fail; the base URL is set back before the retry
        // tap, or the retry would fail too.
        NewsConfig.cdnBaseUrl = "$server/offline"
        val activity = detail()
        settle { activity.findViewById<View>(R.id.newsRetry).visibility == View.VISIBLE }
        NewsConfig.cdnBaseUrl = server
        activity.findViewById<View>(R.id.retryButton).performClick()
        settle { activity.findViewById<TextView>(R.id.newsSubtitle).text.contains("Line 5 is closed") }

        // With the base URL offline again, sharing fails and shows a dialog whose message is the
        // screen's error string.
        NewsConfig.cdnBaseUrl = "$server/offline"
        activity.findViewById<View>(R.id.shareNewsFab).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals(activity.getString(R.string.news_detail_error_message), message.toString())
    }

    @Test
    fun theNotificationLandingOpensTheDetailAboveItsParent() {
        val intent = LoadingNewsActivity.createIntent(themedActivity(), slug)
        val landing = Robolectric.buildActivity(LoadingNewsActivity::class.java, intent).setup().get()
        val started = waitStarted(landing)
        val detail = started.single { it.component!!.className == NativeNewsDetailActivity::class.java.name }
        assertEquals(slug, detail.getStringExtra("NATIVE_NEWS_DETAIL_SLUG"))
        // The origin extra is 2 from the landing and 3 from a link; the default 0 makes a missing
        // extra fail.
        assertEquals(2, detail.getIntExtra("NATIVE_NEWS_DETAIL_ORIGIN_EXTRA", 0))
        // The landing also starts the main activity, so the detail opens above its parent, and
        // then finishes itself.
        assertTrue(started.any { it.component!!.className.endsWith("MainWithBottomMenuActivity") })
        assertTrue(landing.isFinishing)
    }

    @Test
    fun aNewsLinkOpensTheDetail() {
        val link = Uri.parse(NewsConfig.getBaseUrl(CompanyApp.MadridTransit) + "news_and_alerts.html?sl=$slug")
        // Only create() runs; the link activity starts the detail and finishes in that step.
        val activity = Robolectric.buildActivity(NewsDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create().get()
        val detail = waitStarted(activity).single { it.component!!.className == NativeNewsDetailActivity::class.java.name }
        assertEquals(slug, detail.getStringExtra("NATIVE_NEWS_DETAIL_SLUG"))
        assertEquals(3, detail.getIntExtra("NATIVE_NEWS_DETAIL_ORIGIN_EXTRA", 0))
        assertTrue(activity.isFinishing)
    }
}
