/*
 * Runs the EMT bus widget from end to end. It creates a widget instance through Robolectric's
 * shadow AppWidgetManager and saves stop 74, labelled Cibeles, in the configuration activity for
 * that widget id. It then checks the widget's two labels and the arrival rows built by the factory
 * of BusEmtWidgetRemoteViewsService. The save has to happen before getViewFor, because the labels
 * are only checked after it.
 */
package com.cyrivo.free.madrid.app.ui.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.BusEmtWidgetConfigurationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class BusEmtWidgetTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun configuredStopIsShownWithItsNextArrivals() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget returns the new widget id, which every later step uses.
        val widgetId = manager.createWidget(BusEmtWidgetProvider::class.java, R.layout.widget_emt)
        val configure = Intent(app, BusEmtWidgetConfigurationActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(BusEmtWidgetConfigurationActivity::class.java, configure).setup().get()
        activity.findViewById<EditText>(R.id.add_route_from_widget_origin).setText("74")
        activity.findViewById<EditText>(R.id.add_route_from_widget_destination).setText("Cibeles")
        activity.findViewById<Button>(R.id.add_route_from_widget_save).performClick()

        // RESULT_OK is how the configuration activity reports that the widget was set up.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The widget reads back the stop the configuration screen saved.
        val widget = manager.getViewFor(widgetId)
        // The stop label keeps its trailing separator, EMT - 74 - with nothing after it.
        assertEquals("EMT - 74 - ", widget.findViewById<TextView>(R.id.emtWidgetStopLabel).text.toString())
        assertEquals("Cibeles", widget.findViewById<TextView>(R.id.emtWidgetStopDescriptionLabel).text.toString())

        val service = Robolectric.buildService(BusEmtWidgetRemoteViewsService::class.java).create().get()
        // The factory is asked with the same widget id and with stop 74 under EXTRA_STOP_ID.
        val rows = service.onGetViewFactory(
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra("EXTRA_STOP_ID", "74")
        )
        // onDataSetChanged loads the rows, so count is read only after it.
        rows.onDataSetChanged()
        assertTrue(rows.count > 0)
        // RemoteViews.apply inflates the row into real views under a throwaway FrameLayout, so its
        // texts can be read.
        val first = rows.getViewAt(0).apply(app, FrameLayout(app))
        // The line text must be 27 or N2, then a space and more text, and the time text must end
        // in a space followed by min.
        assertTrue(Regex("(27|N2) .+").matches(first.findViewById<TextView>(R.id.emtWidgetRowLine).text))
        assertTrue(first.findViewById<TextView>(R.id.emtWidgetRowTime).text.endsWith(" min"))
    }
}
