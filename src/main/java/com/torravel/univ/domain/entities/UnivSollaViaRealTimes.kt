/*
 * Pairs a stop's agency-and-id string with its per-route real-time entries; the Moshi and kotlinx
 * annotations give both libraries the same keys, "si" and "rtl".
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivSollaViaRealTimes(
    @Json(name = "si")
    @SerialName("si")
    val stopAgencyAndIdString: String,
    @Json(name = "rtl")
    @SerialName("rtl")
    val stopInRouteRealTimesList: List<UnivStopInRouteRealTimes>
)
