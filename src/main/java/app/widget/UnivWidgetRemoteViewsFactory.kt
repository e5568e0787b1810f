/*
 * Fills a home-screen widget's list with upcoming arrivals at the widget's stop. On each data
 * refresh, onDataSetChanged loads the widget record and fetches real-time arrivals. It resolves
 * each route from static data, or builds a placeholder route, and turns every arrival into a row
 * item. The rows are sorted by time and swapped into routeItems, then WidgetRenderer shows either
 * the refreshed state or an error. getCount and getViewAt then read routeItems to build one row
 * view per arrival, each labelled with a coarse countdown.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.transit.StopRealTimeFetcher
import app.transit.TransitConfigSource
import app.transit.TransitDataSource
import app.transit.WidgetRepository
import app.transit.domain.ClockProvider
import com.torravel.univ.R
import com.torravel.univ.domain.entities.UnivRoute
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import logging.Log2
import result.Failure
import result.Success

class UnivWidgetRemoteViewsFactory(
  private val context: Context,
  private val intent: Intent,
  private val timeProvider: ClockProvider,
  private val userWidgetsProvider: WidgetRepository,
  private val sollaViaRealTimesTimesProvider: StopRealTimeFetcher,
  private val staticDataProvider: TransitDataSource,
  private val configurationsProvider: TransitConfigSource,
) : RemoteViewsService.RemoteViewsFactory, CoroutineScope {

  private val job = SupervisorJob()

  /**
   * Read once from the service intent. It falls back to INVALID_APPWIDGET_ID when the extra is
   * absent.
   */
  private val appWidgetId by lazy {
    intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
  }
  /**
   * Throws if no widget is stored for appWidgetId. onDataSetChanged loads its own copy instead and
   * handles null there.
   */
  private val userWidget by lazy { userWidgetsProvider.getWidget(appWidgetId)!! }
  /**
   * Resolved on the first getViewAt and kept for the factory's lifetime, so rows are drawn with
   * the overlay of the configuration loaded at that moment.
   */
  private val features by lazy { configurationsProvider.getMapOverlay(userWidget.configuration) }
  /**
   * Recomputed on every read and formatted as 24-hour HH:mm:ss in the clock's default zone, e.g.
   * 14:05:09.
   */
  private val formattedTime: String get() {
    val currentTime = timeProvider.zonedNow(timeProvider.defaultZone)
    val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    return formatter.format(currentTime)
  }

  /**
   * onDestroy cancels job, so coroutines started in this scope end with the factory.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Default + job

  private val routeItems = mutableListOf<UnivWidgetRowItem>()

  /**
   * Compares whole epoch seconds, so arrivals within the same second are equal. Because sortWith
   * is stable, such arrivals keep their insertion order: route order first, then arrival order.
   */
  private class RouteTimeComparator : Comparator<UnivWidgetRowItem> {
    override fun compare(
      o1: UnivWidgetRowItem,
      o2: UnivWidgetRowItem,
    ): Int {
      return compareValues(
        o1.zonedDateTime.toEpochSecond(),
        o2.zonedDateTime.toEpochSecond(),
      )
    }
  }

  override fun onCreate() {
    Log2.instance.log("Univ Widget $appWidgetId UnivWidgetRemoteViewsFactory onCreate")
  }

  override fun onDataSetChanged() {
    Log2.instance.log("UnivWidgetRemoteViewsFactory onDataSetChanged")
    // runBlocking makes the call wait for the fetches, so routeItems is rebuilt before the method
    // returns.
    runBlocking {
      val userWidget = userWidgetsProvider.getWidget(appWidgetId)

      // With no stored widget, the error view is drawn and routeItems keeps its previous content.
      if (userWidget == null) {
        WidgetRenderer.renderError(context, appWidgetId)
        return@runBlocking
      }

      // Taken once in the configuration's time zone. Every arrival offset is added to this same
      // base moment.
      val zonedDateTime = timeProvider.zonedNow(configurationsProvider.getTimeZone())
      val modelResponse =
        sollaViaRealTimesTimesProvider.fetchStopRealTimes(userWidget.composedStopId, userWidget.configuration)
      if (modelResponse is Success) {
        val stopData = modelResponse.value
        val items = mutableListOf<UnivWidgetRowItem>()
        for (stopInRouteData in stopData.stopInRouteRealTimesList) {
          val route = when (
            val routeResponse =
              staticDataProvider.fetchRoute(userWidget.configuration, stopInRouteData.routeAgencyAndId)
          ) {
            is Success -> routeResponse.value
            // Fallback route when the static data is not available
            is Failure -> UnivRoute(
              userWidget.configuration.type,
              stopInRouteData.routeAgencyAndId,
              stopInRouteData.routeAgencyAndId.id,
              "000000",
              stopInRouteData.head,
              emptyList(),
            )
          }
          val head = stopInRouteData.head
          for (arrivalData in stopInRouteData.realTimeArrivalDataList) {
            // arrivalTimeSeconds is treated as an offset from now. For example, now 12:00:00 plus
            // 300 gives a row time of 12:05:00.
            val itemTime = zonedDateTime.plusSeconds(arrivalData.arrivalTimeSeconds)
            val item = UnivWidgetRowItem(route, head, itemTime)
            items.add(item)
          }
        }
        // Sort by arrival time when there are at least two elements
        if (items.size > 1) {
          items.sortWith(RouteTimeComparator())
        }
        // Rows are replaced only on success. On Failure, routeItems keeps the last good list while
        // the error view is shown.
        routeItems.clear()
        routeItems.addAll(items)
        WidgetRenderer.renderWaitingForUserAction(context, appWidgetId, formattedTime)
      } else if (modelResponse is Failure) {
        WidgetRenderer.renderError(context, appWidgetId)
      }
    }
  }

  override fun onDestroy() {
    Log2.instance.log("Univ Widget $appWidgetId UnivWidgetRemoteViewsFactory onDestroy")
    job.cancel()
  }

  override fun getCount(): Int {
    return routeItems.size
  }

  /**
   * Ids are just positions, so a row's id changes when sorting moves it to another index.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  /**
   * Returning null lets the host use its default loading view.
   */
  override fun getLoadingView(): RemoteViews? {
    return null
  }

  override fun getViewAt(position: Int): RemoteViews {
    val rv = RemoteViews(context.packageName, R.layout.univ_widget_list_item)
    val routeInstance = routeItems[position]
    // The route colour must be bare hex digits, because the '#' is added here. Color.parseColor
    // throws IllegalArgumentException on any other format.
    val color = features.routeColor().invoke(routeInstance.route)
    rv.setTextColor(R.id.N0, Color.parseColor("#$color"))
    rv.setTextColor(R.id.L0, Color.parseColor("#$color"))
    rv.setTextColor(R.id.J0, Color.parseColor("#$color"))
    rv.setTextViewText(R.id.N0, routeInstance.route.humanId)
    rv.setTextViewText(R.id.L0, routeInstance.head)
    // The countdown is measured from the instant the row is drawn, not from the fetch time.
    val instant = timeProvider.currentInstant()
    val timeFormatted = formatTimeUntil(instant, routeInstance.zonedDateTime)
    rv.setTextViewText(R.id.J0, timeFormatted)
    return rv
  }

  /**
   * Every row uses the same layout.
   */
  override fun getViewTypeCount(): Int {
    return 1
  }

  override fun hasStableIds(): Boolean {
    return true
  }

  // Coarse label for the time left until the given arrival
  private fun formatTimeUntil(timeInstant: Instant, anotherZonedDateTime: ZonedDateTime): String {
    // Thresholds are strict: 1801 s gives +30m, but 1800 s falls through to 1800/60+1 = 31m. 125 s
    // gives 3m, because integer division rounds down before one is added. 60 s or less, including
    // arrivals already past, gives >>>.
    val now = timeInstant.epochSecond
    val another = anotherZonedDateTime.toInstant().epochSecond
    val diff = another - now
    return if (diff > 3 * 3600) {
      "+3h"
    } else if (diff > 2 * 3600) {
      "+2h"
    } else if (diff > 3600) {
      "+1h"
    } else if (diff > 45 * 60) {
      "+45m"
    } else if (diff > 30 * 60) {
      "+30m"
    } else if (diff > 60) {
      "${(diff / 60) + 1}m"
    } else {
      ">>>"
    }
  }
}
