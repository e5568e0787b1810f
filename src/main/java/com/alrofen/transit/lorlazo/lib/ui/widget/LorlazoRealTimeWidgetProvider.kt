/*
 * Drives a home-screen widget that shows real-time times for one stored stop. When the platform
 * sends an update, the stop is looked up and configureWidget installs the list adapter and a tap
 * handler. A tap sends that update broadcast again with userActionKey set, so showWaitingForData
 * runs and tells the list to reload its data. The list factory then calls
 * hideProgressAndShowButton or showError. Removing a widget drops its stored entry.
 */
package com.alrofen.transit.lorlazo.lib.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import lorlazo.core.LorlazoWidgetRepository
import app.lorlazo.di.getRealTimeStaticDataProviderName
import app.transit.domain.ClockProvider
import app.transit.domain.StopRepository
import app.ui.extensions.formatDateTime
import logging.Log2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class LorlazoRealTimeWidgetProvider : AppWidgetProvider(),KoinComponent {

    val widgetStore: LorlazoWidgetRepository by inject()
    /**
     * Resolved by the qualifier that getRealTimeStaticDataProviderName returns, so the same
     * binding name must exist in the Koin module.
     */
    val repository : StopRepository by inject(named(getRealTimeStaticDataProviderName()))

    companion object WidgetViewUpdater {

        val userActionKey = "EXTRA_USER_ACTION"

        val stationIdKey = "EXTRA_STATION_ID"

        // A partial update merges only these changes into the current layout, keeping the adapter
        // and click intent that configureWidget set; viewIdI0 shows the time of the last refresh.
        fun hideProgressAndShowButton(context: Context, appWidgetId: Int, timeProvider: ClockProvider)
        {
            Log2.debug("hideProgressAndShowButton $appWidgetId")
            val views = RemoteViews(context.packageName, R.layout.layoutV)
            views.setViewVisibility(R.id.viewIdLowerL0,View.GONE)
            views.setViewVisibility(R.id.viewIdW, View.VISIBLE)
            views.setViewVisibility(R.id.viewIdY, View.VISIBLE)
            views.setTextViewText(R.id.viewIdI0,formatDateTime(timeProvider.getNow(),"dd/MM/yy HH:mm:ss"))
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views)
        }

        // viewIdY is made INVISIBLE rather than GONE, so the layout keeps its space while viewIdP0
        // shows the error text.
        fun showError(context: Context, appWidgetId: Int) {
            Log2.debug("widgetError $appWidgetId")

            val views = RemoteViews(context.packageName, R.layout.layoutV)
            views.setViewVisibility(R.id.viewIdLowerL0,View.GONE)
            views.setViewVisibility(R.id.viewIdW, View.VISIBLE)
            views.setViewVisibility(R.id.viewIdY, View.INVISIBLE)
            views.setViewVisibility(R.id.viewIdP0, View.VISIBLE)
            views.setTextViewText(R.id.viewIdP0,context.resources.getString(R.string.widgetError))

            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views)
        }

        // Builds the full layout from scratch and replaces whatever the widget showed before, so
        // it must run before the partial updates have anything to merge into.
        fun configureWidget(context:Context, appWidgetId:Int, stopInfo: StopInfo) {
            Log2.debug("widgetInitConfig $appWidgetId")
            val views = RemoteViews(context.packageName,R.layout.layoutV)
            views.setViewVisibility(R.id.viewIdLowerP0, View.VISIBLE)
            views.setViewVisibility(R.id.viewIdLowerS0, View.GONE)
            views.setViewVisibility(R.id.viewIdLowerL0, View.GONE)

            views.setViewVisibility(R.id.viewIdW, View.VISIBLE)

            views.setTextViewText(R.id.viewIdY0,stopInfo.description)

            views.setViewVisibility(R.id.viewIdP0,View.VISIBLE)
            views.setTextViewText(R.id.viewIdP0, context.getString(R.string.widgetInitialStatus))

            val data = Intent(context, LorlazoRealTimeWidgetRemoteViewService::class.java)
            data.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            data.putExtra(stationIdKey, stopInfo.id)

            // Intent equality ignores extras, so storing the intent as its own URI gives each
            // widget and stop a distinct intent and the RemoteViewsService does not hand one
            // widget another widget's factory.
            data.data = Uri.parse(data.toUri(Intent.URI_INTENT_SCHEME))
            views.setRemoteAdapter(R.id.viewIdY, data)

            Log2.debug("Configure adapter $appWidgetId")

            val refreshIntent = Intent(context, LorlazoRealTimeWidgetProvider::class.java)
            refreshIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,  intArrayOf(appWidgetId))
            refreshIntent.putExtra(userActionKey, true)
            // Using appWidgetId as the request code keeps one PendingIntent per widget, and
            // FLAG_UPDATE_CURRENT refreshes its extras; FLAG_IMMUTABLE is only added on API 23 and
            // up, where it exists.
            val askForDataPendingIntent = PendingIntent.getBroadcast(context,appWidgetId,refreshIntent,if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
            views.setOnClickPendingIntent(R.id.viewIdW,askForDataPendingIntent)
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId,views)
            Log2.debug("Widget Init completed $appWidgetId")
        }

        // viewIdLowerL0 is visible only in this state, and the following
        // notifyAppWidgetViewDataChanged makes the factory's onDataSetChanged run for viewIdY.
        fun showWaitingForData(context: Context, appWidgetId: Int) {
            Log2.debug("widgetWaitingForData")
            val views = RemoteViews(context.packageName, R.layout.layoutV)
            views.setViewVisibility(R.id.viewIdLowerL0, View.VISIBLE)
            views.setViewVisibility(R.id.viewIdW, View.INVISIBLE)
            views.setViewVisibility(R.id.viewIdY, View.INVISIBLE)
            views.setViewVisibility(R.id.viewIdP0, View.INVISIBLE)

            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views)
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.viewIdY)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?)
    {
        Log2.debug("onDeleted ${appWidgetIds?.contentToString()}")
        // A null array removes nothing.
        appWidgetIds?.forEach { widgetStore.remove(it) }
    }

    override fun onReceive(context: Context, intent: Intent)
    {
        // The base class still dispatches the standard callbacks, including onDeleted, before the
        // update handling below.
        super.onReceive(context, intent)
        if(AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action)
        {
            Log2.debug("LorlazoRealTimeWidgetProvider onReceive ACTION_APPWIDGET_UPDATE")
            val isUserAction = intent.getBooleanExtra(userActionKey, false)
            val widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            // Widget ids with no stored entry are skipped, so a widget only reacts once the store
            // holds its stop.
            val lorlazoWidgets = widgetStore.getAll()
            Log2.debug("LorlazoRealTimeWidgetProvider isUserAction: $isUserAction, widgetIds: ${widgetIds?.contentToString()}")
            widgetIds?.forEach { appWidgetId ->
                val widget = lorlazoWidgets.find { it.appWidgetId == appWidgetId}
                if(widget!=null)
                {
                    // A tap only starts a reload of the existing list; any other update rebuilds
                    // the widget from the stop list.
                    if(isUserAction)
                    {
                        WidgetViewUpdater.showWaitingForData(context, appWidgetId)
                    } else if(!isUserAction) {
                        // The result arrives asynchronously; if the stored stopId is not among the
                        // stops the widget is left unchanged, and a failure is only logged.
                        repository.getStops().subscribe({ stops ->
                            val stopInfo = stops.find { it.id == widget.stopId }
                            if (stopInfo != null) {
                                WidgetViewUpdater.configureWidget(context, appWidgetId, stopInfo)
                            }
                        }, { error ->
                            Log2.debug("LorlazoRealTimeWidgetProvider getStops failed for $appWidgetId: $error")
                        })
                    }

                }
            }

        }
    }
}
