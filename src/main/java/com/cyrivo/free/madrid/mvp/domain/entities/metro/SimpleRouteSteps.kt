/*
 * Holds a route's step texts plus its origin and destination line colors and ids.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro

data class SimpleRouteSteps(
    val simpleRouteSteps: List<String>,
    val originColor: String,
    val destinationColor: String,
    val originLineId: Int,
    val destinationLinedId: Int
)
