/*
 * Bundles one route with lists of stops and shapes under the short keys "r", "sts" and "shs" for
 * both Moshi and kotlinx.serialization.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivElement(
  @SerialName("r") @Json(name = "r") val route: UnivRoute,
  @SerialName("sts") @Json(name = "sts") val stops: List<UnivStop>,
  @SerialName("shs") @Json(name = "shs") val shapes: List<UnivShape>,
)
