/*
 * Top-level reply wrapping the route Data together with a code and a description string.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.route

data class RouteResponse(
    val code: String,
    val data: Data,
    val description: String
)
