/*
 * Turns a stop's scheduled times into one time-ordered list of StopRouteScheduledTime entries for
 * today, keeping each arrival that is still ahead or passed within the last five minutes. For each
 * route entry it resolves the route through the static data provider, falls back to a minimal
 * UnivRoute built from the entry's own fields on failure, and pairs that route with every kept
 * arrival.
 */
package app.favorites

import app.stopinfo.StopRouteScheduledTime
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivSollaViaScheduledTimes
import result.Failure
import result.Success
import result.successValue

internal suspend fun SollaViaTimesViewModel.mapRouteScheduledTimesCoroutine(times: UnivSollaViaScheduledTimes): List<StopRouteScheduledTime> {
    val result = ArrayList<StopRouteScheduledTime>()
    for (routeTime in times.stopInRouteScheduledTimesList) {
        // Now is taken in the configured time zone, so midnight is that zone's start of day.
        val now = timeProvider.zonedNow(appConfigurationsProvider.getTimeZone())
        val midnight = now.withHour(0).withMinute(0).withSecond(0)

        val route = when (val result = staticDataProvider.fetchRoute(
            config = uiStop.config,
            composedRouteId = routeTime.routeAgencyAndId,
        )) {
            is Success -> successValue(result)
            is Failure -> {
                // Placeholder route when the route data cannot be loaded
                UnivRoute(
                    routeTime.type,
                    routeTime.routeAgencyAndId,
                    routeTime.routeAgencyAndId.id,
                    "000000",
                    routeTime.head,
                    listOf(),
                )
            }
        }

        // Example: 30600 seconds becomes 08:30; at now 08:33 the cutoff is 08:28, so it is kept,
        // while 08:20 is dropped.
        result.addAll(
            routeTime.arrivalTimeSecondsSinceMidnightList
                .map { midnight.plusSeconds(it.toLong()) }
                // Keep times that passed at most five minutes ago
                .filter { it.isAfter(now.minusSeconds(300L)) }
                .map {
                    StopRouteScheduledTime(
                        route = route,
                        head = routeTime.head,
                        zonedDateTime = it,
                    )
                }
        )
    }

    // Entries from all routes are merged here, so sorting by time interleaves routes; a list of
    // zero or one entry is left as is.
    if (result.size > 1) {
        result.sortWith(RouteTimeComparator())
    }

    return result
}
