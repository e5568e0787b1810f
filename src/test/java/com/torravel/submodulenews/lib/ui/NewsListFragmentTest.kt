/*
 * Tests the Compose news tab inside a plain host activity, reading the screen through the Compose
 * semantics tree instead of views. composeNodes walks the view tree down to each Compose root,
 * sends pending snapshot changes, lays out and flattens the semantics nodes, and the file's other
 * helpers build on it. Taps are sent by calling a node's OnClick action directly, and each test
 * polls through settle with helpers that call composeNodes, so every poll also pushes state
 * changes into layout. The window recomposer factory is swapped per test and restored after it.
 */
package com.torravel.submodulenews.lib.ui

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.InternalComposeUiApi
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.news.NewsItemActions
import app.news.ui3.NewsListFragment
import app.news2.NewsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.settle
import testing.themedActivity
import testing.useStandInServer
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The nodes of the Compose screens under [view], merged as a reader of the screen sees them (or each on its own), after a layout pass. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun composeNodes(view: View, merged: Boolean = true): List<SemanticsNode> {
    // A pre-order list: the node itself first, then each child's subtree in order.
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return when (view) {
        is ViewRootForTest -> view.run {
            // What Compose's own test rule does on each wait: hand state changes made outside composition on,
            // then lay out.
            Snapshot.sendApplyNotifications()
            measureAndLayoutForTest()
            // The merged tree joins the texts of a clickable row into one node; the unmerged one
            // keeps each text in its own node with its own size.
            all(if (merged) semanticsOwner.rootSemanticsNode else semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it), merged) }
        else -> emptyList()
    }
}

/**
 * An empty list when the node has no Text property.
 */
fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

/**
 * With daysAgo 1 and name "x", gives yesterday's UTC date as eight yyyyMMdd digits followed by
 * "_x"; it must match the slugs the server serves.
 */
fun newsSlug(daysAgo: Long, name: String) =
    LocalDate.now(ZoneOffset.UTC).minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE) + "_" + name

@OptIn(InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class NewsListFragmentTest {
    companion object {
        /**
         * Set once in startServer; the retry test builds its offline and working base URLs from
         * it.
         */
        lateinit var server: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = useStandInServer("container_base_url", "news_base_url")
        }
    }

    @Before
    fun allowNotifications() {
        // Granted before each test, so the notification switch can act without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Compose keeps the frame clock of the first test's Choreographer; each test's screens get their own.
        WindowRecomposerPolicy.setFactory {
            it.createLifecycleAwareWindowRecomposer(Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance()))
        }
    }

    @After
    fun usualRecomposer() = WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)

    /**
     * Set by newsTab; the tap test reads the activities it starts.
     */
    private lateinit var host: androidx.appcompat.app.AppCompatActivity

    private fun newsTab(): View {
        host = themedActivity()
        // commitNow adds the fragment before returning, so its views exist under the decor view at
        // once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, NewsListFragment.create()).commitNow()
        return host.window.decorView
    }

    private fun texts(root: View) = composeNodes(root).flatMap { it.texts() }

    @Test
    fun theTabListsTheRecentNewsAndATapOpensItsDetail() {
        val root = newsTab()
        settle { "New night bus lines from Monday" in texts(root) }
        assertTrue("Metro line 5 closed between two stations this weekend" in texts(root))
        // No shown text may start with "Summer timetable".
        assertFalse(texts(root).any { it.startsWith("Summer timetable") })

        // Calls the click action of the first merged node holding the title, as a tap on that row.
        composeNodes(root).first { "New night bus lines from Monday" in it.texts() }.config[SemanticsActions.OnClick].action!!()
        var started: android.content.Intent? = null
        // texts(root) runs composeNodes on each pass to apply and lay out the click's effects; the
        // intent is kept once taken, since nextStartedActivity removes it.
        settle { texts(root); shadowOf(host).nextStartedActivity?.also { started = it } != null }
        assertEquals(NativeNewsDetailActivity::class.java.name, started!!.component!!.className)
        // The tapped news opens with the slug dated ten days back.
        assertEquals(newsSlug(10, "night_buses"), started!!.getStringExtra("NATIVE_NEWS_DETAIL_SLUG"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRowsReadOnTheTabsPicture() {
        val root = newsTab()
        // Sized to the laid-out root; a zero width or height would make createBitmap throw.
        val picture = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        // Uses the unmerged tree, so the node's size and bounds are those of the title alone.
        fun title() = composeNodes(root, merged = false).firstOrNull { "New night bus lines from Monday" in it.texts() }
        // The rows' images load once the screen is drawn; the titles then have their room beside them.
        settle { root.draw(android.graphics.Canvas(picture)); (title()?.size?.width ?: 0) > 0 }
        root.draw(android.graphics.Canvas(picture))
        // Within the title's box, its letters stand out from the page behind them.
        val box = title()!!.boundsInWindow
        val pixels = (box.left.toInt() until box.right.toInt()).flatMap { x ->
            (box.top.toInt() until box.bottom.toInt()).map { y -> picture.getPixel(x, y) }
        }
        // Relative luminance from 0 to 1 with the 0.2126, 0.7152 and 0.0722 channel weights.
        fun luminance(color: Int) = (0.2126 * android.graphics.Color.red(color) + 0.7152 * android.graphics.Color.green(color) +
            0.0722 * android.graphics.Color.blue(color)) / 255
        // The most frequent colour in the box is taken as the page behind the letters.
        val page = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
        // At least one pixel must differ from the page by more than 0.4 in luminance, so letters
        // drawn in the page's colour fail.
        assertTrue(pixels.any { Math.abs(luminance(it) - luminance(page)) > 0.4 })
    }

    @Test
    fun theSwitchTurnsNewsNotificationsOff() {
        val root = newsTab()
        // The switch is taken to be the first node with a toggle state.
        settle { composeNodes(root).any { SemanticsProperties.ToggleableState in it.config } }
        composeNodes(root).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        settle { "News notifications turned off" in texts(root) }
        // After the switch turns off, the item actions bound in Koin must not report loading.
        assertFalse(get<NewsItemActions>(NewsItemActions::class.java).isLoading())
    }

    @Test
    fun aFailedLoadOffersRetryAndRetryLoads() {
        // The offline path makes the first load fail and show RETRY; the working URL is set back
        // before RETRY is tapped.
        NewsConfig.cdnBaseUrl = "$server/offline"
        val root = newsTab()
        settle { "RETRY" in texts(root) }
        NewsConfig.cdnBaseUrl = server
        composeNodes(root).first { "RETRY" in it.texts() }.config[SemanticsActions.OnClick].action!!()
        settle { "New night bus lines from Monday" in texts(root) }
    }
}
