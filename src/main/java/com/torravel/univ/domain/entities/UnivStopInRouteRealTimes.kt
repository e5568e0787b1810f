/*
 * Arrival times in seconds at a stop for one route, keyed by the route's agency-and-id string and
 * paired with a head string.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivStopInRouteRealTimes(
    @Json(name = "r") @SerialName("r")
    val routeAgencyAndIdString: String,
    @Json(name = "h") @SerialName("h")
    val head: String,
    @Json(name = "l") @SerialName("l")
    val arrivalTimeSecondsList: List<Long>,
)
