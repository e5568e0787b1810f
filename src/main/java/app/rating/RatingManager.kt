/*
 * Decides when to ask the user for an in-app review and runs that request as a suspending action.
 * A stored last-rating instant, created on first read, gates the request: construction fetches a
 * ReviewInfo only once seven whole days have passed. run then starts the rating screen and stays
 * suspended until onCompleted is called on the listener it installs, which records the new
 * instant.
 */
package app.rating

import android.content.Context
import app.analytics.Analytics
import com.torravel.rating.lib.ui.RatingActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import java.time.Duration
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Log2
import timing.contracts.Clock
import timing.contracts.SuspendAction

class RatingManager(
    private val context: Context,
    private val timeProvider: Clock,
) : SuspendAction {

    /**
     * Holds the last-rating instant as an ISO-8601 string written by Instant.toString.
     */
    private val preferences by lazy { context.getSharedPreferences("RATING_PREFS_FILE", Context.MODE_PRIVATE) }
    val reviewManager by lazy { ReviewManagerFactory.create(context) }
    var reviewInfo: ReviewInfo? = null
    var listener: RatingCompletedListener? = null

    companion object {
        private const val KEY_LAST_RATING_INSTANT = "LAST_RATING_INSTANT"

        // a rating is requested once a week has passed since the first launch or the last completed rating
        private const val MINIMUM_DAYS_TO_REQUEST_RATING = 7L
    }

    init {
        // A fresh install stores now on this first check, so the first request comes a week later;
        // the fetch is asynchronous, so reviewInfo may still be null when run is called.
        if (shouldRequestRating()) {
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                    Log2.instance.d("ReviewInfo ready")
                } else {
                    Log2.instance.i("Rating error: " + task.exception?.localizedMessage)
                }
            }
        }
    }

    private fun getLastRatingInstant(): Instant {
        return preferences.getString(KEY_LAST_RATING_INSTANT, null)
            ?.let { moment ->
                Instant.parse(moment)
            }
            ?: run {
                // With nothing stored, now is saved so the week is counted from this first read.
                val newMoment = timeProvider.now()
                saveLastRatingInstant(newMoment)
                newMoment
            }
    }

    private fun shouldRequestRating(): Boolean {
        val lastRatingInstant = getLastRatingInstant()
        val currentInstant = timeProvider.now()
        // toDays truncates: 6 days 23 hours gives 6, which is below the threshold.
        val daysSinceLastRating = Duration.between(lastRatingInstant, currentInstant).toDays()

        return daysSinceLastRating >= MINIMUM_DAYS_TO_REQUEST_RATING
    }

    private fun saveLastRatingInstant(value: Instant) {
        preferences.edit().putString(KEY_LAST_RATING_INSTANT, value.toString()).apply()
    }

    override suspend fun run() {
        suspendCoroutine { it: Continuation<Unit> ->
            Log2.instance.d("requestRating")
            Analytics.logEvent("RatingRequested")

            // Without a cached ReviewInfo the coroutine resumes at once and no rating screen is
            // shown.
            if (reviewInfo == null) {
                Log2.instance.d("review info is null")
                Analytics.logEvent("RatingReviewInfoNull")
                it.resume(Unit)
                return@suspendCoroutine
            }

            listener = object : RatingCompletedListener {
                override fun onCompleted() {
                    Log2.instance.d("onRatingCompleted")
                    Analytics.logEvent("RatingCompleted")

                    // Clearing reviewInfo makes later run calls return immediately, since this
                    // class only fetches it in init.
                    saveLastRatingInstant(timeProvider.now())
                    listener = null
                    reviewInfo = null
                    it.resume(Unit)
                }
            }

            RatingActivity.start(context)
        }
    }

    interface RatingCompletedListener {
        fun onCompleted()
    }
}
