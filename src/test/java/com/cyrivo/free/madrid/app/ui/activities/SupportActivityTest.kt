/*
 * Opens SupportActivity, waits for one view to become visible and checks that two others are gone.
 * It then expects a click on a fourth view to launch a VIEW intent for a web address. Robolectric
 * does not start the launched activity; shadowOf only records its intent. The test therefore waits
 * until one is queued and then takes it.
 */
package com.cyrivo.free.madrid.app.ui.activities

import android.content.Intent
import android.view.View
import com.cyrivo.free.madrid.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settle

@RunWith(RobolectricTestRunner::class)
class SupportActivityTest {
    @Test
    fun withoutWhatsappTheEmailCardShowsAndOperatorLinksOpenTheirSites() {
        val activity = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        settle { activity.findViewById<View>(R.id.M2).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.h1).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.O2).visibility)

        activity.findViewById<View>(R.id.B).performClick()
        // The click may start the intent later, so the test polls the queue before taking the
        // intent from it.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val site = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://www.metromadrid.es/", site.data.toString())
    }
}
