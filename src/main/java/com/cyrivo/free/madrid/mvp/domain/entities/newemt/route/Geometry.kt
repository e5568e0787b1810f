/*
 * Holds a type string and a list of coordinates as plain doubles, with no fixed count.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.route

data class Geometry(
    val coordinates: List<Double>,
    val type: String
)
