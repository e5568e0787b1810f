/*
 * Checks that the section activity opens on the real-time favourites tab with its title. Picking
 * the fares tab then shows the fares fragment, changes the title and removes the favourites
 * fragment from the fragment manager rather than hiding it.
 */
package com.alrofen.transit.lorlazo.lib.ui

import com.alrofen.transit.lorlazo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.selectBottomTab
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class LorlazoSectionActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("lorlazo_timetable_base_url")
        }
    }

    @Test
    fun opensOnTheRealTimeFavouritesAndSwitchesTabs() {
        val activity = Robolectric.buildActivity(LorlazoSectionActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        // Fragments are found by tag, and waiting for isResumed means the fragment transaction has
        // run all the way through.
        settle { fragments.findFragmentByTag("REAL_TIME_FAVORITES_TAB")?.isResumed == true }
        assertEquals("Real-time favourites", activity.supportActionBar!!.title)

        selectBottomTab(activity.window.decorView, R.id.viewIdLowerW0)
        settle { fragments.findFragmentByTag("FARES_TAB")?.isResumed == true }
        assertEquals("Fares", activity.supportActionBar!!.title)
        assertTrue(fragments.findFragmentByTag("REAL_TIME_FAVORITES_TAB") == null)
    }
}
