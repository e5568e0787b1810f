/*
 * Serializable snapshot of one region's gas stations, with a Unix timestamp and offer percentiles,
 * read from single-letter JSON keys.
 */
package com.torravel.gasentities.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegionGasStationsResponse(
    @SerialName("r")
    val regionId: String,
    @SerialName("t")
    val dataUnixTime: Long,
    @SerialName("s")
    val gasStations: List<GasStation>,
    @SerialName("op")
    val offerPercentiles: OfferPercentiles,
)
