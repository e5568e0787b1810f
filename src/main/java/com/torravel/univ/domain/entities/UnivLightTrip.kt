/*
 * Holds a trip's id, service id and route id as strings plus a head text, read and written by both
 * Moshi and kotlinx.serialization under the short keys "i", "s", "r" and "h".
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class UnivLightTrip (
    @Json(name = "i")
    @SerialName("i")
    val agencyAndIdString: String,
    @Json(name = "s")
    @SerialName("s")
    val serviceAgencyAndIdString: String,
    @Json(name = "r")
    @SerialName("r")
    val routeAgencyAndIdString: String,
    @Json(name = "h")
    @SerialName("h")
    val head: String,
)
