/*
 * Serializable geocoding result for one waypoint, mapping snake_case JSON keys; every field
 * defaults to null, so absent keys decode without error.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnivDirectionsGeocodedWaypoint(
    @SerialName("geocoder_status") val geocoderStatus: String? = null,
    @SerialName("place_id") val placeId: String? = null,
    val types: List<String>? = null
)
