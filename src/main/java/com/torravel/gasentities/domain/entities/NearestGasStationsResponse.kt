/*
 * Models a nearest-stations reply: the search point and radius as strings, the station list, a
 * Unix time and offer percentiles.
 */
package com.torravel.gasentities.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized keys r, t, s and op map to the longer property names.
 */
@Serializable
data class NearestGasStationsResponse(
    val lat: String,
    val lng: String,
    @SerialName("r")
    val radius: String,
    @SerialName("t")
    val dataUnixTime: Long,
    @SerialName("s")
    val gasStations: List<GasStation>,
    @SerialName("op")
    val offerPercentiles: OfferPercentiles
)
