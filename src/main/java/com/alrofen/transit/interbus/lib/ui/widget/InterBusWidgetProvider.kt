/*
 * Drives a home-screen widget that shows times for one saved stop. updateWidget reads the stop
 * saved for a widget id from InterBusWidgetUserDefaults and builds the full layout. It attaches
 * InterBusWidgetRemoteViewsService as the adapter for list A and makes view w send an update
 * broadcast marked as a user action. When that broadcast arrives, onReceive puts the matching
 * widget into its waiting state and asks the list to reload. showError and
 * hideProgressAndShowButton patch the same layout when loading fails or ends. Deleting widgets
 * removes their saved entries.
 */
package com.alrofen.transit.interbus.lib.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.alrofen.transit.interbus.R
import com.alrofen.transit.interbus.domain.entities.InterBusWidget
import logging.Logger
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.InterBusWidgetUserDefaults
import ads.platform.TimeProvider

class InterBusWidgetProvider : AppWidgetProvider(), KoinComponent {

    companion object {

        /**
         * Leaves the waiting state: hides I, shows w and list A, and writes the current time into
         * Y as HH:mm:ss in the default time zone. A partial update keeps the adapter and click
         * intent that updateWidget set.
         */
        fun hideProgressAndShowButton(context: Context, appWidgetId: Int, timeProvider: TimeProvider) {
            Logger.log("interBusHideProgressAndShowButton")
            val views = RemoteViews(context.packageName, R.layout.l)
            views.setViewVisibility(R.id.I, View.GONE)
            views.setViewVisibility(R.id.w, View.VISIBLE)
            views.setViewVisibility(R.id.A, View.VISIBLE)
            val formatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss")
            views.setTextViewText(R.id.Y, formatter.print(timeProvider.currentInstant().toEpochMilli()))
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views)
        }

        /**
         * Does nothing when no widget is saved for the id. Otherwise it does a full update, which
         * replaces any earlier RemoteViews, so every view, the adapter and the click intent must
         * be set here.
         */
        fun updateWidget(context: Context, appWidgetId: Int, interBusWidgetUserDefaults: InterBusWidgetUserDefaults) {
            val widget: InterBusWidget? = interBusWidgetUserDefaults.getWidget(appWidgetId)
            if (widget != null) {
                Logger.log("InterBus widget $appWidgetId exists")
                val views = RemoteViews(context.packageName, R.layout.l)
                views.setViewVisibility(R.id.M, View.VISIBLE)
                views.setViewVisibility(R.id.O, View.GONE)
                views.setViewVisibility(R.id.I, View.GONE)
                views.setViewVisibility(R.id.w, View.VISIBLE)
                views.setTextViewText(R.id.c0, "${widget.stopHumanId} - ")
                views.setTextViewText(R.id.d0, widget.description)
                views.setViewVisibility(R.id.a0, View.VISIBLE)
                views.setTextViewText(R.id.a0, context.getString(R.string.interbus_widget_minutes))
                // The remote views service gets the widget id, stop id and description as extras
                // for its factory.
                val intent = Intent(context, InterBusWidgetRemoteViewsService::class.java)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                intent.putExtra("EXTRA_STOP_ID", widget.stopId)
                intent.putExtra("EXTRA_STOP_DESCRIPTION", widget.description)
                // Makes the intent unique per widget so the adapters are not shared
                intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
                views.setRemoteAdapter(R.id.A, intent)
                val refreshIntent = Intent(context, InterBusWidgetProvider::class.java)
                refreshIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
                refreshIntent.putExtra("EXTRA_USER_ACTION", true)
                // Using appWidgetId as the request code gives each widget its own PendingIntent,
                // and FLAG_UPDATE_CURRENT refreshes its extras; FLAG_IMMUTABLE exists only from
                // API 23, hence the version check.
                views.setOnClickPendingIntent(
                    R.id.w,
                    PendingIntent.getBroadcast(
                        context, appWidgetId, refreshIntent,
                        if (Build.VERSION.SDK_INT >= 23) {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                )
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
            }
        }

        /**
         * List A is made INVISIBLE, which keeps its space, and the error string goes into a0,
         * while w stays visible so the user can retry.
         */
        fun showError(context: Context, appWidgetId: Int) {
            Logger.log("interBusWidget error")
            val views = RemoteViews(context.packageName, R.layout.l)
            views.setViewVisibility(R.id.I, View.GONE)
            views.setViewVisibility(R.id.w, View.VISIBLE)
            views.setViewVisibility(R.id.A, View.INVISIBLE)
            views.setViewVisibility(R.id.a0, View.VISIBLE)
            views.setTextViewText(R.id.a0, context.resources.getString(R.string.interbus_times_error))
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views)
        }

        fun showWaiting(context: Context, appWidgetId: Int) {
            Logger.log("interBusWidgetWaitingForData")
            val views = RemoteViews(context.packageName, R.layout.l)
            views.setViewVisibility(R.id.I, View.VISIBLE)
            views.setViewVisibility(R.id.w, View.INVISIBLE)
            views.setViewVisibility(R.id.A, View.INVISIBLE)
            views.setViewVisibility(R.id.a0, View.INVISIBLE)
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views)
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.A)
        }
    }

    private val userDefaultsLazy: InterBusWidgetUserDefaults by inject()

    private val userDefaults
        get() = userDefaultsLazy

    /**
     * Removes the saved entry for each deleted id; a null array is ignored.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        Logger.log("INTEBUS onDeleted ${appWidgetIds?.contentToString()}")
        appWidgetIds?.forEach {
            userDefaults.removeWidget(it)
        }
    }


    /**
     * Runs when the last instance of this widget is removed, so all saved widget data is cleared.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        userDefaults.clear()
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        // AppWidgetProvider's own dispatch runs first, so onDeleted and onDisabled run before the
        // handling below.
        super.onReceive(context, intent)
        if (intent == null || context == null) {
            return
        }
        val appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        val isUserAction = intent.getBooleanExtra("EXTRA_USER_ACTION", false)
        Logger.log("InterBus onReceive Called ${intent.action} user $isUserAction ${appWidgetIds?.contentToString()}")
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // A refresh tap sends exactly one id (see updateWidget), so only index 0 is compared
            // against the saved widgets. A match puts that widget into its waiting state.
            if (isUserAction) {
                userDefaults.getWidgets().apply {
                    Logger.log("InterBus Widgets size: ${this.size}")
                }.forEach {
                    if (it.appWidgetId == appWidgetIds!![0]) {
                        showWaiting(context, it.appWidgetId)
                        super.onReceive(context, intent)
                        return
                    }
                }
                Logger.log("no InterBus widget match")
            } else {
                Logger.log("Interbus widget system triggered  initial config")
                appWidgetIds?.forEach {
                    updateWidget(context, it, userDefaults)
                }
            }
        }
    }
}
