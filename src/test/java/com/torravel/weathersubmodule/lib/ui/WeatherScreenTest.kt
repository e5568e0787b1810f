package com.torravel.weathersubmodule.lib.ui

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.torravel.weathersubmodule.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("weather_base_url")
        }
    }

    @Test
    fun theScreenShowsThePlacesWeatherAndItsMapOpensTheFullMap() {
        val app = RuntimeEnvironment.getApplication()
        // The notification permission is granted before the activity starts, so the switch step
        // runs with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(WeatherHolderActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The placeholder being gone marks that the weather data has been loaded and bound.
        settle { root.findViewById<View>(R.id.placeholder).visibility == View.GONE }

        assertFalse(activity.isFinishing)
        assertEquals("Madrid", root.findViewById<TextView>(R.id.nowLocationTv).text.toString())
        // The daily list must hold exactly 14 days.
        assertEquals(14, root.findViewById<RecyclerView>(R.id.nextDaysRv).adapter!!.itemCount)
        // The monthly list must hold at least 30 entries, so a full month is shown.
        assertTrue(root.findViewById<RecyclerView>(R.id.nextMonthRv).adapter!!.itemCount >= 30)
        assertTrue(root.findViewById<TextView>(R.id.sunriseTv).text.matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(root.findViewById<TextView>(R.id.moonPhaseTv).text.isNotEmpty())

        // Switching the notification on schedules the hourly work and keeps the switch on.
        val switch = root.findViewById<SwitchCompat>(R.id.notificationSwitch)
        switch.performClick()
        // The work is looked up by its unique name, so the check finds it however it was enqueued.
        settle { WorkManager.getInstance(app).getWorkInfosForUniqueWork("WeatherNotificationWorker").get().any { it.state == WorkInfo.State.ENQUEUED } }
        assertTrue(switch.isChecked)

        root.findViewById<View>(R.id.mapClickableView).performClick()
        // The click may start the activity only after the looper runs, so the test waits for it.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MapsHolderActivity::class.java.name, next.component!!.className)
        // The coordinate extra travels as a string, matching what `WeatherMapsTest` passes in.
        assertEquals("40.4168", next.getStringExtra("LAT"))
    }
}
