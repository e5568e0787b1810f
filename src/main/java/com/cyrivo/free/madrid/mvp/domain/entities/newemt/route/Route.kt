/*
 * Groups the features of one direction of travel under a type string.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.route

data class Route(
    val features: List<Feature>,
    val type: String
)
