/*
 * Checks the saved reminder date once a day and, if the reminder is on, shows at most one
 * notification counting down to the day 29 days after that date. scheduleWorkIfNecessary registers
 * a unique 24-hour periodic request. doWork reads the settings and the current time from
 * AppComponents, logs analytics events, and picks a notification by calendar match.
 */
package com.cyrivo.free.madrid.app.work

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.joda.time.Period
import logging.Log2
import app.analytics.Analytics
import notifications.ReminderNotifier
import injection.AppComponents
import java.util.concurrent.TimeUnit

class DailyReminderCheckWorker2(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {

    companion object {
        val TAG = "DailyReminderCheckWorker2"
        private fun buildRequest(): PeriodicWorkRequest {
            return PeriodicWorkRequest.Builder(DailyReminderCheckWorker2::class.java, 24, TimeUnit.HOURS)
                .addTag(TAG)
                .build()
        }

        fun scheduleWorkIfNecessary(context: Context) {
            Log2.d("DailyReminderCheckWorker scheduleWorkIfNecessary")
            // REPLACE cancels any periodic work already queued under TAG and starts this request,
            // so each call restarts the 24-hour cycle.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG, ExistingPeriodicWorkPolicy.REPLACE,  // Replace any enqueued Works with this unique Work request.
                buildRequest()
            )
        }
    }

    override fun doWork(): Result {
        Log2.d("DailyReminderCheckWorker doWork")
        Analytics.logEvent("ocr_check")
        val settings = AppComponents.settings
        Log2.d("Alarm is ON " + settings.isReminderEnabled)
        Log2.d("Card Date is " + settings.reminderDate)
        // When the reminder is off, nothing is shown, but the run still reports success.
        if (settings.isReminderEnabled) {
            val timeProvider = AppComponents.timeProvider
            val now = timeProvider.getNow()
            val date = settings.reminderDate
            // The offsets 29, 28, 26 and 24 map to the d0, d1, d3 and d5 notifications, which fall
            // 0, 1, 3 and 5 days before the day-29 mark. For a reminder date of 1 March, the
            // targets are 30, 29, 27 and 25 March.
            val cardDatePlus29Days = date.plus(Period.days(29))
            val cardDatePlus28Days = date.plus(Period.days(28))
            val cardDatePlus26Days = date.plus(Period.days(26))
            val cardDatePlus24Days = date.plus(Period.days(24))
            // Only the month and day are compared, not the year. The else-if chain shows at most
            // one notification per run, and a run that falls on none of the four days shows
            // nothing.
            if (now.monthOfYear() == cardDatePlus29Days.monthOfYear() && now.dayOfMonth() == cardDatePlus29Days.dayOfMonth()) {
                ReminderNotifier.showDailyNotification(
                    applicationContext, ReminderNotifier.d0Notification()
                )
                Analytics.logEvent("ocr_not_d0")
            } else if (now.monthOfYear() == cardDatePlus28Days.monthOfYear() && now.dayOfMonth() == cardDatePlus28Days.dayOfMonth()) {
                ReminderNotifier.showDailyNotification(
                    applicationContext, ReminderNotifier.d1Notification()
                )
                Analytics.logEvent("ocr_not_d1")
            } else if (now.monthOfYear() == cardDatePlus26Days.monthOfYear() && now.dayOfMonth() == cardDatePlus26Days.dayOfMonth()) {
                ReminderNotifier.showDailyNotification(
                    applicationContext, ReminderNotifier.d3Notification()
                )
                Analytics.logEvent("ocr_not_d3")
            } else if (now.monthOfYear() == cardDatePlus24Days.monthOfYear() && now.dayOfMonth() == cardDatePlus24Days.dayOfMonth()) {
                ReminderNotifier.showDailyNotification(
                    applicationContext, ReminderNotifier.d5Notification()
                )
                Analytics.logEvent("ocr_not_d5")
            }
        }
        return Result.success()
    }
}
