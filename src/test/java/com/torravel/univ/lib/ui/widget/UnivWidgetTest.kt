package com.torravel.univ.lib.ui.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import app.transit.WidgetRepository
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.busemt.widget.UnivEmtBusWidgetConfigurationActivity
import com.cyrivo.free.madrid.app.ui.busemt.widget.UnivEmtBusWidgetProvider
import com.torravel.univ.domain.entities.UnivUiStop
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
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class UnivWidgetTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun emtWidgetIsConfiguredForAStopThenRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = GlobalContext.get().get<WidgetRepository>()
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(UnivEmtBusWidgetProvider::class.java, R.layout.univ_widget)

        val intent = Intent(app, UnivEmtBusWidgetConfigurationActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(UnivEmtBusWidgetConfigurationActivity::class.java, intent).setup().get()
        val stopField = activity.findViewById<AutoCompleteTextView>(R.id.favAcet)
        settle { stopField.adapter != null && stopField.adapter.count > 0 }

        val position = (0 until stopField.adapter.count).first { (stopField.adapter.getItem(it) as UnivUiStop).stop.humanId == "74" }
        stopField.onItemClickListener.onItemClick(null, null, position, 0)
        activity.findViewById<EditText>(R.id.customNameEt).setText("Cibeles")
        activity.findViewById<TextView>(R.id.submitButton).performClick()
        settle { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val widget = widgets.getWidgets().single()
        assertEquals(widgetId, widget.appWidgetId)
        assertEquals("EMT_74", widget.composedStopId.agencyAndIdString)
        val shown = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId)
        assertTrue(shown.findViewById<TextView>(R.id.O0).text.startsWith("74"))

        UnivEmtBusWidgetProvider().onReceive(
            app,
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        )
        assertTrue(widgets.getWidgets().isEmpty())
    }
}
