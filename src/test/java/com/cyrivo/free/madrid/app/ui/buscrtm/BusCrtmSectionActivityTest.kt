/*
 * Opens the interurban bus section and waits for its first tab to show the empty favourites text.
 * It then switches to the routes tab and checks the title and the 657 row. Tapping the first row
 * must start DefaultSecondLevelActivity with that route's route_id extra. peek is used while
 * waiting and next to take the intent.
 */
package com.cyrivo.free.madrid.app.ui.buscrtm

import com.cyrivo.free.madrid.R
import com.torravel.univ.lib.ui.DefaultSecondLevelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.selectBottomTab
import testing.shownLists
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class BusCrtmSectionActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun routesTabListsTheInterurbanRoutesAndOpensTheChosenRoute() {
        val activity = Robolectric.buildActivity(BusCrtmSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The first tab's empty-favourites text is the sign that the section has opened before the
        // routes tab is chosen.
        settle { shownTexts(root).any { it.startsWith("No favourite stops yet") } }

        selectBottomTab(activity.window.decorView, R.id.nav_routes)
        settle { "657" in shownTexts(root) }
        assertEquals("Interurban routes", activity.supportActionBar!!.title)
        assertTrue("Moncloa - Pozuelo" in shownTexts(root))

        shownLists(root).single().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultSecondLevelActivity::class.java.name, opened.component!!.className)
        assertEquals("CRTM_8__657___", opened.getStringExtra("route_id"))
    }
}
