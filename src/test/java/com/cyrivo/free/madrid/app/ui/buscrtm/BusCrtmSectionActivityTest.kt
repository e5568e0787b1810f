package com.cyrivo.free.madrid.app.ui.buscrtm

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torravel.univ.lib.ui.DefaultSecondLevelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class BusCrtmSectionActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("settings.container_base_url", StandInServer.start())
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun lists(view: View): List<RecyclerView> = when {
        !view.isShown -> emptyList()
        view is RecyclerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun routesTabListsTheInterurbanRoutesAndOpensTheChosenRoute() {
        val activity = Robolectric.buildActivity(BusCrtmSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        settle { texts(root).any { it.startsWith("No favourite stops yet") } }

        (activity.findViewById<View>(R.id.z).parent as ViewGroup).let { screen ->
            (0 until screen.childCount).map { screen.getChildAt(it) }.filterIsInstance<BottomNavigationView>().single().selectedItemId = R.id.nav_routes
        }
        settle { "657" in texts(root) }
        assertEquals("Interurban routes", activity.supportActionBar!!.title)
        assertTrue("Moncloa - Pozuelo" in texts(root))

        lists(root).single().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultSecondLevelActivity::class.java.name, opened.component!!.className)
        assertEquals("CRTM_8__657___", opened.getStringExtra("route_id"))
    }
}
