/*
 * Holds a route and its head string with a list of times, each paired with a string map. toString
 * labels the object UnivUiStopRouteRealTimes.
 */
package app.stopinfo

import com.torravel.univ.domain.entities.UnivRoute
import java.time.ZonedDateTime

data class StopRouteRealTimes(
    val route: UnivRoute,
    val head: String,
    val realTimeDataList: List<Pair<ZonedDateTime, Map<String, String>>>,
) {
    override fun toString() =
        "UnivUiStopRouteRealTimes(route=$route, head=$head, realTimeDataList=$realTimeDataList)"
}
