/*
 * Pairs a geometry type string with its list of coordinate numbers.
 */
package com.alrofen.transit.bike.lib.dependencies.entities

data class Geometry (
    val coordinates: List<Double>,
    val type: String
)
