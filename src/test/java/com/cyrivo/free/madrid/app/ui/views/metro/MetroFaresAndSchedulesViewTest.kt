/*
 * Inflates the metro fares-and-hours layout on its own and checks its tab bar: two tabs titled
 * Fares and Hours, in that order, with an icon on the second.
 */
package com.cyrivo.free.madrid.app.ui.views.metro

import android.view.LayoutInflater
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ViewMetroFaresAndSchedulesBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.themedActivity

@RunWith(RobolectricTestRunner::class)
class MetroFaresAndSchedulesViewTest {

    @Test
    fun inflatedViewShowsFaresAndHoursTabsWithIcons() {
        // The inflater comes from a themed activity so the layout's widgets can resolve their
        // theme attributes; no parent is given.
        val view = LayoutInflater.from(themedActivity()).inflate(R.layout.view_metro_fares_and_schedules, null)
        val tabs = ViewMetroFaresAndSchedulesBinding.bind(view).tabLayout
        assertEquals(listOf("Fares", "Hours"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertNotNull(tabs.getTabAt(1)!!.icon)
    }
}
