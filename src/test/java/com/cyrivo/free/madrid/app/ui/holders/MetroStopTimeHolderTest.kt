/*
 * Fills a metro stop time row from one or two MetroStopTime entries and reads back the bound
 * views. In the time helper the line is always 3, and the platform and direction are shown through
 * the platform_sense text. The first entry fills the row's first direction; a second entry fills
 * and shows the second. The tests pin down how the prox and next strings are displayed.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.view.LayoutInflater
import android.view.View
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ListItemMetroStopTimeBinding
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStopTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MetroStopTimeHolderTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun time(platform: Int, sense: String, prox: String?, next: String?) =
        MetroStopTime("1", "Sol", 3, sense, platform, prox, next)

    private fun filled(vararg times: MetroStopTime): ListItemMetroStopTimeBinding {
        // The view is inflated with no parent and handed to the holder, and the binding is made on
        // that same view, so both see the same widgets.
        val view = LayoutInflater.from(context).inflate(R.layout.item_metro_stop_time, null)
        MetroStopTimeHolder(view).fillWithData(times.toList())
        return ListItemMetroStopTimeBinding.bind(view)
    }

    @Test
    fun bothDirectionsShowTheirNextTrains() {
        val row = filled(time(1, "Moncloa", "entrar", "5 min"), time(2, "Villaverde", "3 min", "espera"))
        assertEquals("3", row.lineTv.text.toString())
        assertEquals(">>>>", row.proxTrain1Tv.text.toString())
        assertEquals("5 min", row.nextTrain1Tv.text.toString())
        assertEquals(View.VISIBLE, row.sense2Tv.visibility)
        assertEquals(context.getString(R.string.platform_sense, "2", "Villaverde"), row.sense2Tv.text.toString())
        assertEquals("3 min", row.proxTrain2Tv.text.toString())
        // A following train that reads as "---" stays hidden.
        assertEquals(View.GONE, row.nextTrain2Tv.visibility)
    }

    @Test
    fun oneDirectionHidesTheSecondAndAMissingTimeShowsDashes() {
        // Here prox is the text "null" and next is a real null. The first is shown as "---" and
        // the second hides its view.
        val row = filled(time(1, "Moncloa", "null", null))
        assertEquals("---", row.proxTrain1Tv.text.toString())
        assertEquals(View.GONE, row.nextTrain1Tv.visibility)
        assertEquals(View.GONE, row.sense2Tv.visibility)
        assertEquals(View.GONE, row.proxTrain2Tv.visibility)
    }
}
