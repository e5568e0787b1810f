/*
 * Holds two Route values, toA and toB, one for each direction of travel.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.route

data class Stops(
    val toA: Route,
    val toB: Route
)
