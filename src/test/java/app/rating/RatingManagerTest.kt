package app.rating

import android.content.Context
import com.google.android.play.core.review.testing.FakeReviewManager
import com.torravel.rating.lib.ui.RatingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.settle
import timing.contracts.Clock
import timing.contracts.SuspendAction
import java.time.Duration
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class RatingManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val app = shadowOf(context)
    private val firstLaunch = Instant.parse("2026-12-01T10:00:00Z")

    private fun clockAt(instant: Instant) = object : Clock {
        override fun now() = instant
    }

    /** The rating manager the app builds at [instant], with Play's review service answered by its test double. */
    private fun ratingAt(instant: Instant): RatingManager {
        val manager = RatingManager(context, clockAt(instant))
        val review = FakeReviewManager(context)
        RatingManager::class.java.getDeclaredField("reviewManager\$delegate").apply { isAccessible = true }
            .set(manager, lazyOf(review))
        if (manager.reviewInfo == null && manager.javaClass.getDeclaredMethod("shouldRequestRating").apply { isAccessible = true }.invoke(manager) == true) {
            manager.reviewInfo = review.requestReviewFlow().result
        }
        loadKoinModules(module { single<SuspendAction> { manager } })
        return manager
    }

    @Test
    fun theReviewIsAskedAWeekAfterTheFirstLaunchAndThenNotForAnotherWeek() {
        // The first launch only starts the week.
        val firstDay = ratingAt(firstLaunch)
        assertNull(firstDay.reviewInfo)
        assertEquals(null, runCatching { kotlinx.coroutines.runBlocking { firstDay.run() } }.exceptionOrNull())
        assertNull(app.peekNextStartedActivity())

        val sixDaysLater = ratingAt(firstLaunch + Duration.ofDays(6).plusHours(23))
        assertNull(sixDaysLater.reviewInfo)

        val aWeekLater = ratingAt(firstLaunch + Duration.ofDays(7))
        val asked = CoroutineScope(Dispatchers.Unconfined).async { aWeekLater.run() }
        settle { app.peekNextStartedActivity()?.component?.className == RatingActivity::class.java.name }
        Robolectric.buildActivity(RatingActivity::class.java, app.nextStartedActivity).setup()
        settle { asked.isCompleted }

        // Rated a week after the first launch: the next ask is a week from then.
        assertNull(ratingAt(firstLaunch + Duration.ofDays(13)).reviewInfo)
        assertTrue(ratingAt(firstLaunch + Duration.ofDays(14)).reviewInfo != null)
        context.getSharedPreferences("RATING_PREFS_FILE", Context.MODE_PRIVATE).let {
            assertEquals((firstLaunch + Duration.ofDays(7)).toString(), it.getString("LAST_RATING_INSTANT", null))
        }
    }
}
