/*
 * Holds one route's real-time arrivals at a stop, read from and written to JSON under the
 * one-letter keys r, h and l by either Moshi or kotlinx.serialization.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivStopInRouteRealTimes2(
    @SerialName("r") @param:Json(name = "r")
    val routeAgencyAndIdString: String,

    @SerialName("h")
    @param:Json(name = "h")
    val head: String,

    @SerialName("l")
    @param:Json(name = "l")
    val realTimeArrivalDataList: List<UnivRealTimeArrivalData>,
) {
    /**
     * Has no backing field, so each access builds a new UnivAgencyAndId from the stored string.
     */
    val routeAgencyAndId: UnivAgencyAndId
        get() = UnivAgencyAndId(routeAgencyAndIdString)
}
