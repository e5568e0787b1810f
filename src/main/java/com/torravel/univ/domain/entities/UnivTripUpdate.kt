package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Simplified representation of a trip update.
 *
 * @property routeAgencyAndIdString Route ID for which the update applies.
 *                                  This is a string that represents the [UnivAgencyAndId]
 * @property tripAgencyAndIdString Trip ID for which the update applies
 *                                 This is a string that represents the [UnivAgencyAndId]
 * @property stopTimeUpdates List of updates for the trip's stop events
 */
@JsonClass(generateAdapter = true)
@Serializable
data class UnivTripUpdate(
    @SerialName("r")
    @Json(name = "r")
    val routeAgencyAndIdString: String,
    @SerialName("t")
    @Json(name = "t")
    val tripAgencyAndIdString: String,
    @SerialName("u")
    @Json(name = "u")
    val stopTimeUpdates: List<UnivStopTimeUpdate>
)
