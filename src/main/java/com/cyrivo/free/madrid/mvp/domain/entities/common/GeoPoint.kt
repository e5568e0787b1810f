/*
 * A coordinate in double-precision degrees, with an optional accuracy that defaults to null.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.common

data class GeoPoint(
    val lat : Double,
    val lng : Double,
    val accuracy : Float? = null
) {
}
