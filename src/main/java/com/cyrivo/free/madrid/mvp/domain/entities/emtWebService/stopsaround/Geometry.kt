/*
 * A stop's position, with longitude first and latitude second in coordinates.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.stopsaround

data class Geometry(
    val coordinates: List<Double>,
    val type: String
)
