// Stand-in for the device's Play Store in-app review: a Robolectric shadow of ReviewManagerFactory whose create
// hands out the review library's own testing manager (FakeReviewManager), which gives a review info and completes
// the review flow without showing anything.
package testing

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ReviewManagerFactory::class)
class StandInPlayStore {
    companion object {
        @Implementation
        @JvmStatic
        fun create(context: Context): ReviewManager = FakeReviewManager(context)
    }
}
