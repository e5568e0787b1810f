/*
 * Opens the arrivals screen for stop 74 and checks the rows, their order by minutes and the
 * toolbar title. Data comes from the server set up once for the class. The list is measured and
 * laid out by hand after items arrive, because under Robolectric a RecyclerView creates no rows
 * until layout runs.
 */
package com.cyrivo.free.madrid.app.ui.activities.emt

import android.content.Intent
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
import testing.settle
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class BusEmtArrivesActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun stopShowsItsLinesSoonestFirst() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BusEmtArrivesActivity::class.java).putExtra("STOP_ID", "74")
        val activity = Robolectric.buildActivity(BusEmtArrivesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The wait is on the adapter's count, not on child views, because rows are only created by
        // the layout call that follows.
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        val texts = shownTexts(list)
        // Stop 74 (Cibeles) is served by lines 27 and N2 in the stand-in; each row is "line destination" then minutes.
        assertTrue(texts.any { it.startsWith("27 ") } || texts.any { it.startsWith("N2 ") })
        // Texts ending in " min" are parsed as whole minutes, and toLong fails the test if
        // anything else comes before the suffix. Comparing with the sorted copy asks for
        // non-decreasing order, so equal times pass.
        val minutes = texts.filter { it.endsWith(" min") }.map { it.removeSuffix(" min").toLong() }
        assertEquals(minutes.sorted(), minutes)
        assertEquals("Stop 74", activity.supportActionBar?.title)
    }
}
