/*
 * Simulates a user whose last rating was eight days ago, with the shadow named in @Config
 * installed. Pressing a home button must first open the rating screen. Once that screen has run,
 * the bus section opens. The stored rating instant must also move forward.
 */
package app.rating

import android.content.Context
import android.view.View
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.busemt.BusEmtSectionActivity
import com.cyrivo.free.madrid.app.ui.main.HomeFragment
import com.cyrivo.free.madrid.app.ui.main.MainWithBottomMenuActivity
import com.torravel.rating.lib.ui.RatingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StandInPlayStore
import testing.settle
import java.time.Duration
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInPlayStore::class])
class RatingManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val app = shadowOf(context)

    @Test
    fun aWeekAfterTheLastRatingAHomeButtonRunsTheReviewThenOpensItsSection() {
        val preferences = context.getSharedPreferences("RATING_PREFS_FILE", Context.MODE_PRIVATE)
        // Eight days is past the one-week gap, so the next button press is due to run the review.
        val eightDaysAgo = Instant.now() - Duration.ofDays(8)
        // commit() writes synchronously, so the value is stored before the activity reads it.
        preferences.edit().putString("LAST_RATING_INSTANT", eightDaysAgo.toString()).commit()
        val main = Robolectric.buildActivity(MainWithBottomMenuActivity::class.java).setup().get()
        // The button is clicked only after HomeFragment is resumed.
        settle { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }

        main.findViewById<View>(R.id.background).performClick()
        settle { app.peekNextStartedActivity() != null }
        // peek leaves the intent queued, so nextStartedActivity on the next line still returns it.
        assertEquals(RatingActivity::class.java.name, app.peekNextStartedActivity().component!!.className)
        Robolectric.buildActivity(RatingActivity::class.java, app.nextStartedActivity).setup()
        // The section opens once the review flow completes, and the next review is a week from now.
        settle { app.peekNextStartedActivity() != null }
        assertEquals(BusEmtSectionActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // Any instant later than one day ago passes. The stored value was eight days old, so
        // passing means it was rewritten during the test.
        assertTrue(Instant.parse(preferences.getString("LAST_RATING_INSTANT", null)) > eightDaysAgo + Duration.ofDays(7))
    }
}
