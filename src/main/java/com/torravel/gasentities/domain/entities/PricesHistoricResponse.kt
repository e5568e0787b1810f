/*
 * Serializable payload pairing one gas station with a date string and its offer price history,
 * under short JSON keys.
 */
package com.torravel.gasentities.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PricesHistoricResponse(
    @SerialName("gs")
    val gasStation: GasStation,
    @SerialName("ild")
    val isoLocalDate: String,
    @SerialName("oph")
    val offerPricesHistoric: OfferPricesHistoric,
)
