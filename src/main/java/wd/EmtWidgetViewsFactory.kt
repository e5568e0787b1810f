package wd

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.transit.StopRealTimeFetcher
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.cyrivo.free.madrid.app.ui.widgets.BusEmtWidgetProvider
import com.torravel.univ.domain.entities.UnivAgencyAndId
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import result.Success

/**
 * Rows of the old EMT widget: the next arrivals at its stop (from the intent that BusEmtWidgetProvider
 * set), soonest first, each as the line with its destination and the minutes left.
 */
class EmtWidgetViewsFactory(private val context: Context, intent: Intent) :
    RemoteViewsService.RemoteViewsFactory, KoinComponent {

    private val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    private val stopId = intent.getStringExtra("EXTRA_STOP_ID").orEmpty()
    private val rows = mutableListOf<Pair<String, Long>>()

    override fun onCreate() {}

    override fun onDataSetChanged() {
        val arrivals = runBlocking { emtArrivals(get(), stopId) }
        rows.clear()
        if (arrivals != null) {
            rows.addAll(arrivals)
            BusEmtWidgetProvider.showUpdatedTime(context, appWidgetId)
        } else {
            BusEmtWidgetProvider.showError(context, appWidgetId)
        }
    }

    override fun getCount() = rows.size

    override fun getViewAt(position: Int) = RemoteViews(context.packageName, R.layout.widget_emt_row).apply {
        setTextViewText(R.id.emtWidgetRowLine, rows[position].first)
        setTextViewText(R.id.emtWidgetRowTime, "${rows[position].second / 60} min")
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount() = 1

    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = true

    override fun onDestroy() {}
}

/**
 * The next arrivals at the EMT stop [stopId], soonest first: each as "line destination" with the seconds left;
 * null when they can't be had.
 */
suspend fun emtArrivals(fetcher: StopRealTimeFetcher, stopId: String): List<Pair<String, Long>>? {
    val fetch = fetcher.fetchStopRealTimes(UnivAgencyAndId("EMT", stopId), AppDependencies.emtAgency)
    if (fetch !is Success) return null
    return fetch.value.stopInRouteRealTimesList.flatMap { line ->
        line.realTimeArrivalDataList.map { "${line.routeAgencyAndId.id} ${line.head}" to it.arrivalTimeSeconds }
    }.sortedBy { it.second }
}
