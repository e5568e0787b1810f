package com.cyrivo.free.madrid.app.ui.activities.metro

import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.shownTexts
import testing.useStandInServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MetroStopTimesActivityTest {
    companion object {
        lateinit var server: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = useStandInServer("container_base_url", "metro_times_base_url")
        }
    }

    private fun open(stopId: String) = Robolectric.buildActivity(
        MetroStopTimesActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MetroStopTimesActivity::class.java).putExtra("METRO_STOP_ID", stopId)
    ).setup().get()

    @Test
    fun showsTheStationDisplaysOneRowPerLineAndKeepsTheFavourite() {
        val activity = open("13")
        assertEquals("Sol", activity.supportActionBar!!.title)
        // The page holds the displays' JSON; the page script hands it to the bridge as a device's WebView would.
        val web = shadowOf(activity.findViewById<WebView>(R.id.stop_times_web))
        assertEquals("$server/accesyte-webservices/rest/accesyte/teleindicadores/13/ES", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("JsonViewer") as MetroStopTimesActivity.JsonBridge
        bridge.getJson(URL(web.lastLoadedUrl).readText())
        val rows = activity.findViewById<RecyclerView>(R.id.stop_times_recycler)
        settle { rows.adapter!!.itemCount == 3 && rows.childCount > 0 }
        val first = shownTexts(rows.getChildAt(0))
        assertEquals("1", first[0])
        assertTrue(first.contains("Platform 1: Pinar de Chamartín") && first.contains("Platform 2: Valdecarros"))

        activity.findViewById<android.view.View>(R.id.stop_times_fab_second).performClick()
        val again = open("13")
        assertEquals(R.drawable.ic_favorite_on, shadowOf(again.findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.stop_times_fab_second).drawable).createdFromResId)
    }
}
