/*
 * Holds one route's scheduled arrivals at a stop as seconds after midnight, mapped to the JSON
 * keys r, t, h and l for both Moshi and kotlinx.serialization.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivStopInRouteScheduledTimes(
    @SerialName("r") @param:Json(name = "r")
    val routeAgencyAndIdString: String,

    @SerialName("t")
    @param:Json(name = "t")
    val type: Int,

    @SerialName("h")
    @param:Json(name = "h")
    val head: String,

    @SerialName("l")
    @param:Json(name = "l")
    val arrivalTimeSecondsSinceMidnightList: List<Int>
) {
    /**
     * Has no backing field, so each access builds a fresh UnivAgencyAndId from the stored string.
     */
    val routeAgencyAndId: UnivAgencyAndId
        get() = UnivAgencyAndId(routeAgencyAndIdString)
}
