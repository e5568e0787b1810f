/*
 * Serializable BiciMad reply that carries a code, datetime and description along with StationInfo
 * entries under "data".
 */
package com.cyrivo.free.madrid.app.dependencies.bike.entities

import kotlinx.serialization.Serializable

@Serializable
data class BiciMadResponse(
  val code: String,
  val `data`: List<StationInfo>,
  val datetime: String,
  val description: String
)
