/*
 * Orders scheduled times by their zoned date-time, earliest first, for sorting merged route times.
 */
package app.favorites

import app.stopinfo.StopRouteScheduledTime

internal class RouteTimeComparator : Comparator<StopRouteScheduledTime> {
    override fun compare(st1: StopRouteScheduledTime, st2: StopRouteScheduledTime): Int {
        return compareValues(st1.zonedDateTime, st2.zonedDateTime)
    }
}
