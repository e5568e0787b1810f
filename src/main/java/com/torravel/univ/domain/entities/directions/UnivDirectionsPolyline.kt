/*
 * Keeps a polyline's points as one string, read unchanged from the JSON key "points".
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnivDirectionsPolyline(
    @SerialName("points")
    val points: String,
)
