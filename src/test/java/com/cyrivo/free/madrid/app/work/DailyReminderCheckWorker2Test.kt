/*
 * Checks which monthly-pass reminders DailyReminderCheckWorker2 posts on a given day. runOn
 * registers a ClockProvider fixed at that day, clears the notifications and runs the worker once.
 * saveReminder stores the reminder switch and the pass start at noon on the 10th in
 * AppComponents.settings, so a test calls it before runOn.
 */
package com.cyrivo.free.madrid.app.work

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.testing.TestListenableWorkerBuilder
import app.transit.domain.ClockProvider
import injection.AppComponents
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class DailyReminderCheckWorker2Test {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The reminder texts a run on [day] posts. */
    private fun runOn(day: DateTime): List<String?> {
        // Every clock method answers with day, so the worker treats that moment as now.
        loadKoinModules(module {
            single<ClockProvider> {
                object : ClockProvider {
                    override fun getNow() = day
                    override fun getJodaNow() = day
                    override fun zonedNow(zoneId: ZoneId) = Instant.ofEpochMilli(day.millis).atZone(zoneId)
                    override fun zonedNowById(zoneId: String) = zonedNow(ZoneId.of(zoneId))
                    override fun currentInstant(): Instant = Instant.ofEpochMilli(day.millis)
                    override val defaultZone: ZoneId = ZoneId.systemDefault()
                }
            }
        })
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        (TestListenableWorkerBuilder.from(app, DailyReminderCheckWorker2::class.java).build() as DailyReminderCheckWorker2).doWork()
        // Each posted notification is reduced to its EXTRA_TEXT, which is null for a notification
        // without one.
        return notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TEXT) }
    }

    private fun saveReminder(on: Boolean) = AppComponents.settings.apply {
        isReminderEnabled = on
        reminderDate = DateTime(2027, 1, 10, 12, 0)
    }

    @Test
    fun aRunTheDayBeforeTheSavedPassEndsPostsTheOneDayReminder() {
        saveReminder(true)
        // Counting the 10th as day 1, day 30 is the 8th of the next month, so a run on the 7th is
        // one day before the end.
        assertEquals(listOf("Your monthly pass ends tomorrow."), runOn(DateTime(2027, 2, 7, 9, 0)))
    }

    @Test
    fun remindersComeFiveThreeOneAndZeroDaysBeforeTheThirtiethDayOnlyWhileTheReminderIsOn() {
        saveReminder(true)
        // The 3rd and the 5th are 5 and 3 days before the 8th, and the 8th itself is day 30; the
        // 4th, 6th and 9th post nothing, and a null in this map stands for an empty list.
        val expected = mapOf(3 to "Your monthly pass ends in 5 days.", 4 to null, 5 to "Your monthly pass ends in 3 days.", 6 to null,
            8 to "Your monthly pass ends today. Remember to renew it.", 9 to null)
        // Each day gets its own run, and the day's name is the assertion message.
        for ((day, text) in expected) assertEquals("February $day", listOfNotNull(text), runOn(DateTime(2027, 2, day, 9, 0)))
        // With the switch off, even the 8th, which posted the today reminder above, posts nothing.
        saveReminder(false)
        assertEquals(emptyList<String>(), runOn(DateTime(2027, 2, 8, 9, 0)))
    }
}
