/*
 * Builds the widget's rows by loading the stop list from the static data source, picking the stop
 * whose composed id equals the intent's stop id, then fetching that stop's real-time arrivals and
 * turning each line into an InterBusLineTimes. onDataSetChanged does this load and replaces
 * lineTimes only when it succeeds, so after a failure the widget keeps its previous rows while the
 * error shows. getCount and getViewAt only read lineTimes. Both the stop lookup and the arrivals
 * use the same agency config from AppDependencies.
 */
package remoteviews

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.transit.StopRealTimeFetcher
import app.transit.TransitDataSource
import com.alrofen.transit.interbus.R
import com.alrofen.transit.interbus.domain.entities.InterBusLineTimes
import com.alrofen.transit.interbus.lib.ui.widget.InterBusWidgetProvider
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.Success
import ads.platform.TimeProvider

/**
 * The rows of one interurban bus widget: the next arrivals of each line at the widget's stop. Each
 * load ends by showing the refresh button and the time, or the error.
 */
class InterBusWidgetRemoteViewsFactory(private val context: Context, intent: Intent) :
    RemoteViewsService.RemoteViewsFactory, KoinComponent {

    /**
     * Falls back to INVALID_APPWIDGET_ID when the extra is missing; it is only passed on to the
     * provider's show calls.
     */
    private val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    /**
     * Null when the extra is absent; it is compared with each stop's composed id.
     */
    private val stopId = intent.getStringExtra("EXTRA_STOP_ID")
    private val staticDataProvider: TransitDataSource by inject()
    private val realTimesProvider: StopRealTimeFetcher by inject()
    private val timeProvider: TimeProvider by inject()
    private var lineTimes: List<InterBusLineTimes> = emptyList()

    override fun onCreate() {}

    override fun onDataSetChanged() {
        val config = AppDependencies.crtmAgency
        // runBlocking holds the calling thread until both fetches end, which is allowed here
        // because onDataSetChanged is the documented place for synchronous work. The block yields
        // null when no stop matches, when the stop fetch fails or when the real-time fetch fails.
        val loaded = runBlocking {
            val stop = (staticDataProvider.fetchStops(config) as? Success)?.value?.firstOrNull { it.stop.agencyAndIdString == stopId }
                ?: return@runBlocking null
            (realTimesProvider.fetchStopRealTimes(stop.stop.agencyAndId, config) as? Success)?.value?.stopInRouteRealTimesList?.map { line ->
                val route = stop.routes.firstOrNull { it.agencyAndIdString == line.routeAgencyAndIdString }
                // The row's line name is the route's humanId when the line's route is among the
                // stop's routes, else the raw id part; the times stay in seconds and no LineInfo
                // is attached.
                InterBusLineTimes(route?.humanId ?: line.routeAgencyAndId.id, line.head, line.realTimeArrivalDataList.map { it.arrivalTimeSeconds }, null)
            }
        }
        // An empty list still counts as loaded: the widget shows zero rows with the refresh
        // button.
        if (loaded != null) {
            lineTimes = loaded
            InterBusWidgetProvider.hideProgressAndShowButton(context, appWidgetId, timeProvider)
        } else {
            InterBusWidgetProvider.showError(context, appWidgetId)
        }
    }

    override fun onDestroy() {}

    override fun getCount() = lineTimes.size

    override fun getViewAt(position: Int) = RemoteViews(context.packageName, R.layout.interbus_widget_row).apply {
        val line = lineTimes[position]
        setTextViewText(R.id.interbus_line_tv, line.lineId)
        setTextViewText(R.id.interbus_destination_tv, line.destination)
        // Integer division gives whole minutes: 150 s shows as 2 and 59 s as 0. The times are
        // joined by two spaces.
        setTextViewText(R.id.interbus_times_tv, line.busTimeSecondsList.joinToString("  ") { context.getString(R.string.interbus_minutes, it / 60) })
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount() = 1

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Ids are row positions, so they do not follow a line when the rows reorder.
     */
    override fun hasStableIds() = false
}
