/*
 * Checks the periodic weather notification work. Enqueueing twice under one unique name must leave
 * a single hourly job. A directly built worker then runs once and posts the notification, whose
 * collapsed and expanded layouts are inflated and read. Finally `cancel` must leave no enqueued
 * job.
 */
package com.torravel.weathersubmodule.lib.work

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.torravel.weathersubmodule.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.useStandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WeatherNotificationWorkerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("weather_base_url")
        }
    }

    @Test
    fun theHourlyWorkIsScheduledOnceAndEachRunPostsTheWeatherNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The second identical call must not add a second job.
        WeatherNotificationWorker.enqueue(app, "Madrid")
        WeatherNotificationWorker.enqueue(app, "Madrid")
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WeatherNotificationWorker").get()
            .filter { it.state == WorkInfo.State.ENQUEUED }
        assertEquals(1, work.size)
        // The repeat interval must be one hour: 3,600,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(1), work.single().periodicityInfo!!.repeatIntervalMillis)

        // `TestListenableWorkerBuilder` builds the worker for a direct `doWork` call, without
        // waiting for the scheduler.
        val worker = TestListenableWorkerBuilder.from(app, WeatherNotificationWorker::class.java)
            .setInputData(workDataOf("LOCATION_NAME" to "Madrid")).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })

        // Looks up the notification the worker posted, under id 2019.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(2019)
        // The small icon's resource name must be `weather_t`, an optional `m`, then digits.
        assertTrue(app.resources.getResourceEntryName(notification.smallIcon.resId).matches(Regex("weather_tm?\\d+")))
        for (views in listOf(notification.contentView, notification.bigContentView)) {
            // `RemoteViews.apply` inflates the notification layout into a real view tree, so its
            // texts can be read.
            val shown = views.apply(app, FrameLayout(app))
            assertEquals("Madrid", shown.findViewById<TextView>(R.id.notificationLocation).text.toString())
            // The temperature is a whole number, negative or not, followed by a degree sign.
            assertTrue(shown.findViewById<TextView>(R.id.notificationTemperature).text.matches(Regex("-?\\d+°")))
            assertTrue(shown.findViewById<TextView>(R.id.notificationSunText).text.startsWith("Sun"))
        }

        WeatherNotificationWorker.cancel(app)
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("WeatherNotificationWorker").get().none { it.state == WorkInfo.State.ENQUEUED })
    }
}
