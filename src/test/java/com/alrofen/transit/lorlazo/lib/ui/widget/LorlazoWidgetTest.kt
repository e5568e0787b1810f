/*
 * Sets a real-time widget to station 18000 through its configuration activity, then checks three
 * things in order. The first is the repository entry and the title for that widget id. The second
 * is the broadcast the refresh view sends. The third is the rows the list factory builds for the
 * station, loaded on a background thread twice; each load must end before the next starts or
 * before count and rows are read.
 */
package com.alrofen.transit.lorlazo.lib.ui.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.TextView
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.lib.ui.LorlazoRealTimeWidgetConfigurationActivity
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import kotlin.concurrent.thread
import lorlazo.core.LorlazoWidgetRepository
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class LorlazoWidgetTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("settings.lorlazo_realtime_url", useStandInServer() + "/lorlazo/departures")
        }
    }

    @Test
    fun aWidgetIsSetToAStopAndListsItsDeparturesOnATap() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = manager.createWidget(LorlazoRealTimeWidgetProvider::class.java, R.layout.lorlazo_widget)

        val intent = Intent(app, LorlazoRealTimeWidgetConfigurationActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(LorlazoRealTimeWidgetConfigurationActivity::class.java, intent).setup().get()
        val field = activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteText)
        settle { field.adapter != null && field.adapter.count > 0 }
        val position = (0 until field.adapter.count).first { (field.adapter.getItem(it) as StopInfo).id == "18000" }
        field.onItemClickListener.onItemClick(null, null, position, 0)
        settle { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Filters by widgetId, so entries stored for other widgets do not affect the check.
        assertEquals(listOf("18000"), GlobalContext.get().get<LorlazoWidgetRepository>().getAll().filter { it.appWidgetId == widgetId }.map { it.stopId })
        val widget = manager.getViewFor(widgetId)
        assertEquals("Atocha", widget.findViewById<TextView>(R.id.viewIdY0).text.toString())

        // A tap on refresh sends the widget its update as a user action, which asks the list for new data.
        widget.findViewById<View>(R.id.viewIdW).performClick()
        // The last broadcast recorded by the application shadow must be an update for this widget
        // id alone, flagged as a user action.
        val tap = shadowOf(app).broadcastIntents.last()
        assertEquals(listOf(AppWidgetManager.ACTION_APPWIDGET_UPDATE, true, widgetId),
            listOf(tap.action, tap.getBooleanExtra("EXTRA_USER_ACTION", false), tap.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.single()))

        val listIntent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra("EXTRA_STATION_ID", "18000")
        val factory = LorlazoRealTimeWidgetRemoteViewService().onGetViewFactory(listIntent)
        repeat(2) {
            // Runs each load on its own thread and waits until that thread ends before going on.
            val load = thread { factory.onDataSetChanged() }
            settle { !load.isAlive }
        }
        assertEquals(8, factory.count)
        val row = factory.getViewAt(0).apply(app, FrameLayout(app))
        // The row's TextViews with ids recyclerView and mapView are read; the first must start
        // with "Track " and the second must be a clock time such as 05:10.
        assertEquals(listOf(true, true), listOf(row.findViewById<TextView>(R.id.recyclerView).text.startsWith("Track "),
            row.findViewById<TextView>(R.id.mapView).text.matches(Regex("\\d\\d:\\d\\d"))))
    }
}
