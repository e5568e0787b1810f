/*
 * Top-level directions result decoded from JSON. The routes list and status string must be
 * present, while geocoded waypoints and the error message default to null when absent.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnivDirectionsResponse(
    @SerialName("geocoded_waypoints")
    val geocodedWaypoints: List<UnivDirectionsGeocodedWaypoint>? = null,
    @SerialName("routes")
    val routes: List<UnivDirectionsRoute>,
    @SerialName("status")
    val status: String,
    @SerialName("error_message")
    val errorMessage: String? = null,
)
