/*
 * Holds one leg of a directions route, decoded with kotlinx.serialization from snake_case JSON
 * keys: its start and end address and coordinates, optional timing and length values, and its
 * steps.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnivDirectionsLeg(
    @SerialName("end_address")
    val endAddress: String,
    @SerialName("end_location")
    val endLocation: UnivLatLngLiteral,
    @SerialName("start_address")
    val startAddress: String,
    @SerialName("start_location")
    val startLocation: UnivLatLngLiteral,
    @SerialName("arrival_time")
    val arrivalTime: UnivTimeZoneTextValue? = null,
    @SerialName("departure_time")
    val departureTime: UnivTimeZoneTextValue? = null,
    @SerialName("distance")
    val distance: UnivTextValue? = null,
    @SerialName("duration")
    val duration: UnivTextValue? = null,
    @SerialName("steps")
    val steps: List<UnivDirectionsStep>,
)
