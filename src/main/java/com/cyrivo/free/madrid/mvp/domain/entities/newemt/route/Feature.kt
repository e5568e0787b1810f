/*
 * Pairs a geometry with stop properties and a type string; Route holds a list of these.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.route

data class Feature(
    val geometry: Geometry,
    val properties: Properties,
    val type: String
)
