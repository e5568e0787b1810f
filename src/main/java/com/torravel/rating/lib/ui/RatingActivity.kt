/*
 * Runs the in-app review flow from an activity that takes no touches, then closes itself. It casts
 * the SuspendAction bound in Koin to RatingManager and, if that manager already holds review info,
 * launches the review flow with its reviewManager. When the flow completes it notifies the
 * manager's listener and finishes. Without review info it finishes at once.
 */
package com.torravel.rating.lib.ui

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import androidx.appcompat.app.AppCompatActivity
import app.rating.RatingManager
import timing.contracts.SuspendAction
import logging.Log2
import org.koin.android.ext.android.get

class RatingActivity : AppCompatActivity() {

    /**
     * Resolved from Koin on first access, which happens in onCreate.
     */
    private val ratingsProvider: SuspendAction by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.get<SuspendAction>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity itself does not receive touch events
        window.addFlags(FLAG_NOT_TOUCHABLE)

        Log2.instance.e2("RatingActivity created")

        // The bound SuspendAction must be a RatingManager, otherwise this cast throws
        // ClassCastException.
        val ratingsProviderImplementation = ratingsProvider as RatingManager
        val reviewInfo = ratingsProviderImplementation.reviewInfo

        if (reviewInfo != null) {
            ratingsProviderImplementation.reviewManager
                .launchReviewFlow(this, reviewInfo)
                .addOnCompleteListener { task ->
                    Log2.instance.e2("RatingActivity launchReviewFlowCompleted")

                    ratingsProviderImplementation.listener?.onCompleted()

                    finish()
                }
            // Returning here keeps the activity alive until the review task completes and its
            // listener calls finish.
            return
        }

        finish()
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, RatingActivity::class.java)

            // NEW_TASK lets start be called with a non-activity context, such as the application
            // context.
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }
    }
}
