/*
 * Runs the latest news screen against the news server. The list must hold the feed's five items,
 * newest first. Tapping a row must open OpenUrlNotificationActivity with a page URL built from the
 * server address and newsSlug. The notifications switch is then flipped off, and a second activity
 * must show it off, which holds only if the click was stored outside the first instance.
 */
package com.cyrivo.free.madrid.app.ui.activities.news

import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.OpenUrlNotificationActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import com.torravel.submodulenews.lib.ui.newsSlug
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class LastNewsActivityTest {
    companion object {
        lateinit var server: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = useStandInServer("container_base_url", "news_base_url")
        }
    }

    @Test
    fun showsTheFeedNewestFirstOpensAPageAndKeepsTheSwitch() {
        val activity = Robolectric.buildActivity(LastNewsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.newsRecyclerView)
        settle { list.childCount > 0 }
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(shownTexts(list.getChildAt(0)).contains("Metro line 5 closed between two stations this weekend"))

        list.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(OpenUrlNotificationActivity::class.java.name, opened.component!!.className)
        // The expected URL is built with newsSlug rather than written out in full, so the test
        // follows that function's format.
        assertEquals("$server/mbc-notifications/${newsSlug(1, "metro_line_5_works")}.html", opened.getStringExtra("url"))

        val switch = activity.findViewById<SwitchMaterial>(R.id.notificationsSwitch)
        assertTrue(switch.isChecked)
        switch.performClick()
        // A new screen reads the switch back from the news settings.
        val again = Robolectric.buildActivity(LastNewsActivity::class.java).setup().get()
        assertFalse(again.findViewById<SwitchMaterial>(R.id.notificationsSwitch).isChecked)
    }
}
