/*
 * Feeds the widget's list rows for one stop and widget, both read from the adapter intent. A data
 * change either just shows the button on the first call or fetches real-time data synchronously,
 * keeps its line times for getCount and getViewAt, and updates the widget's controls through the
 * provider's companion.
 */
package com.alrofen.transit.lorlazo.lib.ui.widget

import app.analytics.Analytics
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.lib.ui.widget.LorlazoRealTimeWidgetProvider.WidgetViewUpdater
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoLineTimes
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoRealTimeData
import providers.LorlazoRealTimeSource
import app.transit.domain.ClockProvider
import logging.Log2

class WidgetRemoteViewsFactory(
    private val context: Context,
    private val intent: Intent,
    private val lorlazoRealTimeDataProvider: LorlazoRealTimeSource,
    private val timeProvider: ClockProvider
): RemoteViewsService.RemoteViewsFactory {

    private val stopId = intent.getStringExtra(LorlazoRealTimeWidgetProvider.WidgetViewUpdater.stationIdKey)
    private val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID)

    /**
     * Empty until a fetch succeeds, so getCount is 0 before then; a failed fetch keeps the
     * previous rows.
     */
    private var lineTimes: List<LorlazoLineTimes> = ArrayList()

    private var realTimeData: LorlazoRealTimeData? = null

    /**
     * Held per factory instance, so every newly created factory skips its first fetch.
     */
    private var firstLoad = true

    override fun onCreate()
    {
        Log2.debug("Factory onCreate $appWidgetId")
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int
    {
        return lineTimes.size
    }

    override fun getViewAt(position: Int): RemoteViews
    {
        val rv = RemoteViews(context.packageName, R.layout.layoutP)
        val lineTimes = this.lineTimes[position]
        // A blank track such as "  " trims to empty and shows noTrackPlaceholder; otherwise
        // trackFormat wraps the value.
        if(lineTimes.track!=null && lineTimes.track.trim().isNotEmpty())
            rv.setTextViewText(R.id.recyclerView, String.format(context.getString(R.string.trackFormat), lineTimes.track))
        else rv.setTextViewText(R.id.recyclerView, noTrackPlaceholder)
        // Likewise a null or blank time shows noTimePlaceholder.
        if(lineTimes.time!=null && lineTimes.time.trim().isNotEmpty()) rv.setTextViewText(R.id.mapView,lineTimes.time)
        else rv.setTextViewText(R.id.mapView, noTimePlaceholder)
        rv.setTextViewText(R.id.viewIdM0,this.lineTimes[position].destination)
        return rv
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are row positions, so a row's id changes whenever the list order changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true


    override fun onDataSetChanged()
    {
        Log2.debug("Factory onDataSetChanged $firstLoad")
        // The first call only shows the refresh button; data is requested on later calls
        if(firstLoad)
        {
            firstLoad = false
            WidgetViewUpdater.hideProgressAndShowButton(context,appWidgetId,timeProvider)
            return
        }

        // This runs on a worker thread of the list host, which is why blockingGet can wait for the
        // fetch here.
        try{
            // A missing stop id makes the non-null assertion throw, which the catch below turns
            // into showError.
            Analytics.logEventWithParam("cerca_widget_request",stopId!!)
            val data = lorlazoRealTimeDataProvider.fetchRealTimeData(stopId).blockingGet()
            Log2.debug("onBlockingGet")
            // A null result or null lineTimes leaves the old rows in place but shows the error
            // state.
            if(data?.lineTimes!=null)
            {
                realTimeData = data
                this.lineTimes = data.lineTimes
                WidgetViewUpdater.hideProgressAndShowButton(context, appWidgetId,timeProvider)
            }
            else WidgetViewUpdater.showError(context, appWidgetId)
        }catch (e: Throwable)
        {
            Log2.w("onError", e)
            WidgetViewUpdater.showError(context, appWidgetId)
        }
        Log2.debug("end of onDataSetChanged")
    }

    companion object {
        private val noTimePlaceholder = "<<<"
        private val noTrackPlaceholder = "-"
    }
}
