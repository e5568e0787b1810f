/*
 * Describes one transit step's stops, times, line and trip data, decoded by kotlinx.serialization
 * from snake_case keys mapped through @SerialName.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only line has no default, so decoding throws when the input lacks a line key, while every other
 * field simply becomes null when absent.
 */
@Serializable
public data class UnivDirectionsTransitDetails(
    @SerialName("arrival_stop") val arrivalStop: UnivDirectionsTransitStop? = null,
    @SerialName("arrival_time") val arrivalTime: UnivTimeZoneTextValue? = null,
    @SerialName("departure_stop") val departureStop: UnivDirectionsTransitStop? = null,
    @SerialName("departure_time") val departureTime: UnivTimeZoneTextValue? = null,
    @SerialName("headsign") val headsign: String? = null,
    @SerialName("headway") val headway: Int? = null,
    @SerialName("line") val line: UnivDirectionsTransitLine,
    @SerialName("num_stops") val numStops: Int? = null,
    @SerialName("trip_short_name") val tripShortName: String? = null
)
