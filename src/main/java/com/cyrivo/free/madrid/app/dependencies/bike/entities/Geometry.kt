/*
 * Serializable geometry: a type string plus a list of coordinate doubles.
 */
package com.cyrivo.free.madrid.app.dependencies.bike.entities

import kotlinx.serialization.Serializable

@Serializable
data class Geometry(
  val coordinates: List<Double>,
  val type: String
)
