/*
 * Turns a route between two stops into a favorite keyed by both stop ids joined with a pipe, and
 * rebuilds the route by looking those ids up in a stop list.
 */
package com.alrofen.transit.lorlazo.mvp.domain.entities

import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo

data class LorlazoRoute(val origin: StopInfo, val destination: StopInfo)

fun LorlazoRoute.toFavorite(): LorlazoScheduledFavorite {
    return LorlazoScheduledFavorite(this.origin.id + "|" + this.destination.id)
}

fun LorlazoScheduledFavorite.toLorlazoRoute(list: List<StopInfo>): LorlazoRoute {
    // For an id "A|B", ids[0] is "A" and ids[1] is "B"; first throws NoSuchElementException if
    // either id is not in list.
    val ids = this.id.split("|")
    return LorlazoRoute(
        list.first { stop -> stop.id == ids[0] },
        list.first { stop -> stop.id == ids[1] }
    )
}
