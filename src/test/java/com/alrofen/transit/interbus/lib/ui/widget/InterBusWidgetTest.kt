/*
 * Follows one home-screen widget through its whole life. Robolectric's AppWidgetManager shadow
 * creates it, and the config activity picks the stop whose humanId is "102" and finishes with
 * RESULT_OK. The test then checks the stored widget entry and the widget header, loads the list
 * service's factory for the same stop and reads its single row. Finally a deleted broadcast to the
 * provider empties the stored widgets. The steps share widgetId and must run in this order, since
 * each reads what the one before stored.
 */
package com.alrofen.transit.interbus.lib.ui.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.TextView
import com.alrofen.transit.interbus.R
import com.alrofen.transit.interbus.lib.ui.InterBusWidgetConfigActivity
import com.alrofen.transit.shared.mvp.domain.entities.core.UiStop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.InterBusWidgetUserDefaults
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class InterBusWidgetTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun widgetIsSetToAStopAndListsItsArrivalsThenRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = GlobalContext.get().get<InterBusWidgetUserDefaults>()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = manager.createWidget(InterBusWidgetProvider::class.java, R.layout.l)

        val intent = Intent(app, InterBusWidgetConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(InterBusWidgetConfigActivity::class.java, intent).setup().get()
        val stopField = activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteText)
        // The stop list fills after setup, so the lookup waits for a non-empty adapter; first
        // throws NoSuchElementException if no stop has that humanId.
        settle { stopField.adapter != null && stopField.adapter.count > 0 }
        val position = (0 until stopField.adapter.count).first { (stopField.adapter.getItem(it) as UiStop).stop.humanId == "102" }
        // The listener is called directly with null parent and view, so only the position reaches
        // the activity's handler.
        stopField.onItemClickListener.onItemClick(null, null, position, 0)
        settle { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("CRTM_8_102", widgets.getWidget(widgetId)!!.stopId)
        val shown = manager.getViewFor(widgetId)
        // The header spreads its text over two views, so their texts are joined before the
        // compare: "102" and " - Aravaca" give "102 - Aravaca".
        assertEquals("102 - Aravaca", shown.findViewById<TextView>(R.id.c0).text.toString() + shown.findViewById<TextView>(R.id.d0).text)

        val factory = Robolectric.setupService(InterBusWidgetRemoteViewsService::class.java).onGetViewFactory(
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra("EXTRA_STOP_ID", "CRTM_8_102")
        )
        // Loads the rows on the test thread before count is read; count must then be exactly 1.
        factory.onDataSetChanged()
        assertEquals(1, factory.count)
        // apply inflates the RemoteViews into a real view tree under a throwaway FrameLayout so
        // its TextViews can be read.
        val row = factory.getViewAt(0).apply(app, FrameLayout(app))
        assertEquals("657", row.findViewById<TextView>(R.id.interbus_line_tv).text)
        assertEquals("Pozuelo", row.findViewById<TextView>(R.id.interbus_destination_tv).text)

        InterBusWidgetProvider().onReceive(
            app, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        )
        assertTrue(widgets.getWidgets().isEmpty())
    }
}
