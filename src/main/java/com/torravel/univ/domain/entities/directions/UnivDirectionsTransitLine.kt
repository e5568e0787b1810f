/*
 * Describes a transit line as serializable data, nesting its agency and vehicle types.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only agencies and name must be present; absent optional keys decode as null, and shortName and
 * textColor read snake_case keys.
 */
@Serializable
data class UnivDirectionsTransitLine(
    val agencies: List<UnivDirectionsTransitAgency>,
    val name: String,
    val color: String? = null,
    @SerialName("short_name") val shortName: String? = null,
    @SerialName("text_color") val textColor: String? = null,
    val url: String? = null,
    val vehicle: UnivDirectionsTransitVehicle? = null
)
