/*
 * Models one directions step, which can hold nested sub-steps of the same type through its
 * recursive steps list.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four nullable fields default to null, so their keys may be omitted when decoding; all other
 * keys are required.
 */
@Serializable
data class UnivDirectionsStep(
    val duration: UnivTextValue,
    @SerialName("end_location")
    val endLocation: UnivLatLngLiteral,
    @SerialName("html_instructions")
    val htmlInstructions: String? = null,
    val polyline: UnivDirectionsPolyline,
    @SerialName("start_location")
    val startLocation: UnivLatLngLiteral,
    @SerialName("travel_mode")
    val travelMode: String,
    val distance: UnivTextValue? = null,
    val steps: List<UnivDirectionsStep>? = null,
    @SerialName("transit_details")
    val transitDetails: UnivDirectionsTransitDetails? = null
)
