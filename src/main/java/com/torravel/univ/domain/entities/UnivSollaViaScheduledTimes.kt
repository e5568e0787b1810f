/*
 * Pairs a stop's agency-and-id string with its per-route scheduled-time entries under keys "si"
 * and "tl", named the same way for both Moshi and kotlinx serialization.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivSollaViaScheduledTimes(
    @Json(name = "si")
    @SerialName("si")
    val stopAgencyAndIdString: String,
    @Json(name = "tl")
    @SerialName("tl")
    val stopInRouteScheduledTimesList: List<UnivStopInRouteScheduledTimes>
)
