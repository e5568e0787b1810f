/*
 * Checks that the reminder screen saves its switch and chosen date into AppComponents.settings and
 * enqueues the daily check. WorkManager is given its test instance before the activity starts. The
 * switch is clicked and a date is fed straight to onDateSet. Only after the screen is paused are
 * the settings and the unique work named DailyReminderCheckWorker2.TAG read.
 */
package com.cyrivo.free.madrid.app.ui.activities

import androidx.appcompat.widget.SwitchCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.work.DailyReminderCheckWorker2
import injection.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReminderActivityTest {
    @Test
    fun aSavedPassDateIsStoredForTheDailyCheckWhichIsScheduled() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val screen = Robolectric.buildActivity(ReminderActivity::class.java).setup()
        screen.get().findViewById<SwitchCompat>(R.id.reminderSwitch).performClick()
        // The user picks 10 February 2027 as the pass's first day (the picker's months start at 0).
        screen.get().onDateSet(null, 2027, 1, 10)
        // The assertions run after pause, so they expect the values to be in place once the screen
        // has paused.
        screen.pause()

        val settings = AppComponents.settings
        assertTrue(settings.isReminderEnabled)
        assertEquals("2027-02-10", settings.reminderDate.toLocalDate().toString())
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(DailyReminderCheckWorker2.TAG).get()
        // single() also fails if the unique work holds more than one entry.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
