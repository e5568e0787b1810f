/*
 * Nullable coordinate list and type; the mapper reads index 1 before index 0.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.stoptimes

data class Geometry(
        val coordinates: List<Double>? = null,
        val type: String? = null
)
