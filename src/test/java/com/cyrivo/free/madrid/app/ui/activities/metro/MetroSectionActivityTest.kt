/*
 * Checks tab switching in the metro section. After each switch, fragment_holder must hold exactly
 * one child view, the one for the chosen bottom tab, and the action bar title must follow the tab.
 * Every wait asks for two things: that the activity is no longer transitioning and that the
 * holder's single child has the expected type. The last part keeps a reference to the news
 * timeline view, so its presenter can still be inspected after the maps tab has replaced it.
 */
package com.cyrivo.free.madrid.app.ui.activities.metro

import android.view.View
import android.view.ViewGroup
import com.alrofen.common.twitter.app.ui.view.TwitterTimeLineView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.views.metro.MetroMapsView
import com.cyrivo.free.madrid.app.ui.views.metro.MetroVelvaRixView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.selectBottomTab
import testing.settle
import testing.shownTexts

@RunWith(RobolectricTestRunner::class)
class MetroSectionActivityTest {

    @Test
    fun startsOnTheStopsTabAndSwitchesToTheMaps() {
        val activity = Robolectric.buildActivity(MetroSectionActivity::class.java).setup().get()
        val holder = activity.findViewById<ViewGroup>(R.id.fragment_holder)
        settle { !activity.isTransitioning() && holder.childCount == 1 }
        assertTrue(holder.getChildAt(0) is MetroVelvaRixView)
        assertEquals(activity.getString(R.string.metro_pager_waiting_time), activity.supportActionBar!!.title)

        selectBottomTab(activity.window.decorView, R.id.menu_maps)
        settle { !activity.isTransitioning() && holder.childCount == 1 && holder.getChildAt(0) is MetroMapsView }
        assertEquals(activity.getString(R.string.metro_pager_maps), activity.supportActionBar!!.title)
        assertTrue(shownTexts(holder).contains(activity.getString(R.string.metro_map_schematic)))
        assertEquals(View.VISIBLE, holder.getChildAt(0).visibility)

        // The news tab's view releases its presenter once it is swapped out.
        selectBottomTab(activity.window.decorView, R.id.menu_twitter)
        settle { !activity.isTransitioning() && holder.childCount == 1 && holder.getChildAt(0) is TwitterTimeLineView }
        // The reference is kept here because the view can no longer be reached through the holder
        // once the next tab swaps it out.
        val timeline = holder.getChildAt(0) as TwitterTimeLineView
        selectBottomTab(activity.window.decorView, R.id.menu_maps)
        settle { !activity.isTransitioning() && holder.childCount == 1 && holder.getChildAt(0) is MetroMapsView }
        assertTrue(timeline.presenter.viewDisposables.isDisposed)
    }
}
