/*
 * Tests the bus widgets from configuration to their row list and their removal. configure creates
 * a widget in Robolectric's widget manager, picks a stop on the matching configuration screen and
 * checks the result and the widget's view. linesListed reads the rows the way a widget host does,
 * through the list service's view factory. Widget state is checked through the WidgetRepository
 * bound in Koin.
 */
package com.torravel.univ.lib.ui.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import app.transit.WidgetRepository
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.buscrtm.widget.UnivBusCrtmWidgetConfigurationActivity
import com.cyrivo.free.madrid.app.ui.buscrtm.widget.UnivBusCrtmWidgetProvider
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
    fun twoWidgetsEachListTheirOwnStopsArrivalsAndADeletedOneIsRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = GlobalContext.get().get<WidgetRepository>()
        val cityBus = configure(UnivEmtBusWidgetProvider::class.java, UnivEmtBusWidgetConfigurationActivity::class.java, "74")
        val interurban = configure(UnivBusCrtmWidgetProvider::class.java, UnivBusCrtmWidgetConfigurationActivity::class.java, "102")

        // Each widget's rows show only its own stop's lines.
        assertEquals(setOf("27", "N2"), linesListed(cityBus))
        assertEquals(setOf("657"), linesListed(interurban))

        // The delete broadcast goes straight to the provider's onReceive with the city bus
        // widget's id.
        UnivEmtBusWidgetProvider().onReceive(
            app,
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, cityBus)
        )
        // Only the interurban widget's stop remains.
        assertEquals(listOf("CRTM_8_102"), widgets.getWidgets().map { it.composedStopId.agencyAndIdString })
    }

    @Test
    fun setupScreenOpenedWithItsStopsAlreadyLoadedOffersThem() {
        val app = RuntimeEnvironment.getApplication()
        // Widget id 1 is passed without being created through the widget manager.
        val intent = Intent(app, UnivEmtBusWidgetConfigurationActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1)
        val screen = Robolectric.buildActivity(UnivEmtBusWidgetConfigurationActivity::class.java, intent).setup()
        settle { screen.get().findViewById<AutoCompleteTextView>(R.id.favAcet).adapter?.isEmpty == false }

        // Turned, the screen opens again on its view model, whose stops are already loaded.
        screen.recreate()
        settle { screen.get().findViewById<AutoCompleteTextView>(R.id.favAcet).adapter?.isEmpty == false }
    }

    /** Adds a widget and sets it up for the stop [humanId] on its configuration screen; returns its id. */
    private fun configure(provider: Class<out AppWidgetProvider>, screen: Class<out BaseUnivWidgetConfigurationActivity>, humanId: String): Int {
        val app = RuntimeEnvironment.getApplication()
        // The id comes from the shadow widget manager, which binds it to the provider and layout.
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, R.layout.univ_widget)
        val intent = Intent(app, screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        val stopField = activity.findViewById<AutoCompleteTextView>(R.id.favAcet)
        settle { stopField.adapter != null && stopField.adapter.count > 0 }

        // The first position whose stop has the wanted humanId; first throws if no stop matches.
        val position = (0 until stopField.adapter.count).first { (stopField.adapter.getItem(it) as UnivUiStop).stop.humanId == humanId }
        // Calls the listener directly, with null views and id 0, as a pick from the dropdown.
        stopField.onItemClickListener.onItemClick(null, null, position, 0)
        activity.findViewById<EditText>(R.id.customNameEt).setText("Stop $humanId")
        activity.findViewById<TextView>(R.id.submitButton).performClick()
        // Submitting finishes the screen, which must then have set RESULT_OK.
        settle { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val shown = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId)
        // The widget's O0 text must start with the stop's humanId.
        assertTrue(shown.findViewById<TextView>(R.id.O0).text.startsWith(humanId))
        return widgetId
    }

    /** The lines of the rows that the widget's list shows, as the widget host reads them from the list service. */
    private fun linesListed(widgetId: Int): Set<String> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, UnivWidgetRemoteViewsService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // setupService creates the service; its factory yields the rows for the widget id in the
        // intent.
        val rows = Robolectric.setupService(UnivWidgetRemoteViewsService::class.java).onGetViewFactory(intent)
        // The host calls onDataSetChanged before reading the count, so the rows are loaded here
        // first.
        rows.onDataSetChanged()
        // Each row's RemoteViews is inflated with apply, and its N0 text read; toSet drops
        // repeated lines.
        return (0 until rows.count).map { rows.getViewAt(it).apply(app, null).findViewById<TextView>(R.id.N0).text.toString() }.toSet()
    }
}
