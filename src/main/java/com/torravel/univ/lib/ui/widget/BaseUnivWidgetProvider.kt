/*
 * Keeps the stored widget records in step with the launcher and draws each widget when an update
 * broadcast arrives. Subclasses supply agencyAndType, which picks the map overlay read from the
 * injected TransitConfigSource. On an update, ids from the intent are matched against records from
 * WidgetRepository, and ids with no stored record are skipped. Deleting widgets removes their
 * records one by one, and disabling the last one clears them all.
 */
package com.torravel.univ.lib.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.transit.TransitConfigSource
import app.transit.WidgetRepository
import app.widget.WidgetRenderer
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivUserWidget
import logging.Log2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseUnivWidgetProvider : AppWidgetProvider(), KoinComponent {

    /**
     * Selects which map overlay repository.getMapOverlay returns for this provider's widgets.
     */
    abstract val agencyAndType: UnivAgencyAndType

    private val widgetManager: WidgetRepository by inject()
    private val repository: TransitConfigSource by inject()

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Log2.instance.log("BaseUnivWidgetProvider onDeleted ${appWidgetIds.contentToString()}")
        appWidgetIds.forEach { widgetManager.removeWidget(it) }
    }

    override fun onDisabled(context: Context) {
        Log2.instance.log("BaseUnivWidgetProvider onDisabled")
        widgetManager.clearWidgets()
    }

    override fun onEnabled(context: Context) {
        Log2.instance.log("BaseUnivWidgetProvider onEnabled")
        //do nothing
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Calling super first lets AppWidgetProvider send delete, enable and disable broadcasts to
        // the overrides above.
        super.onReceive(context, intent)
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            Log2.instance.log("BaseUnivWidgetProvider onReceive ACTION_APPWIDGET_UPDATE")
            // A missing extra reads as false, so a system update draws the initial state with its
            // overlay, while a user update only shows progress.
            val isUserAction = intent.getBooleanExtra("EXTRA_USER_ACTION", false)
            val widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            val existingWidgets: List<UnivUserWidget> = widgetManager.getWidgets()
            Log2.instance.log("BaseUnivWidgetProvider isUserAction: $isUserAction, widgetIds: ${widgetIds?.contentToString()}, existingWidgets: $existingWidgets")
            // A null id array leaves every widget untouched.
            widgetIds?.forEach { widgetId ->
                val widget = existingWidgets.find { it.appWidgetId == widgetId }
                if (widget != null) {
                    if (isUserAction) WidgetRenderer.renderProgress(context, widget)
                    else if (!isUserAction) {
                        val mapOverlay = repository.getMapOverlay(agencyAndType)
                        // Passes the concrete subclass, not the base class, to the renderer.
                        WidgetRenderer.renderInitialState(context, widget, this::class.java, mapOverlay)
                    }
                }
            }
        }
    }

    companion object
}
