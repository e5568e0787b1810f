/*
 * A rectangular area given by its southwest and northeast corner points.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.common

data class GeoBounds(
    val southwest : GeoPoint,
    val northeast : GeoPoint
) {
}
