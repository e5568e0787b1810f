/*
 * Pairs a route and its head string with one ZonedDateTime. toString labels the object
 * UnivUiStopRouteScheduledTime.
 */
package app.stopinfo

import com.torravel.univ.domain.entities.UnivRoute
import java.time.ZonedDateTime

data class StopRouteScheduledTime(
    val route: UnivRoute,
    val head: String,
    val zonedDateTime: ZonedDateTime
) {
    override fun toString() =
        "UnivUiStopRouteScheduledTime(route=$route, head=$head, zonedDateTime=$zonedDateTime)"
}
