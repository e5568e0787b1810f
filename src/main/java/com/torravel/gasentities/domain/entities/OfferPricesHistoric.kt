/*
 * Models an offer's price history per fuel type, holding one nullable list of Double prices for
 * each fuel and mapping each list to a short serialized key through kotlinx.serialization.
 */
package com.torravel.gasentities.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each SerialName key, not the Kotlin name, so renaming a property
 * keeps the wire format while changing a key does not; a null value leaves that fuel's list null.
 */
@Serializable
data class OfferPricesHistoric(
    @SerialName("phbd")
    val pricesHistoricBioDiesel: List<Double>?,

    @SerialName("phbe")
    val pricesHistoricBioEthanol: List<Double>?,

    @SerialName("phcng")
    val pricesHistoricCompressedNaturalGas: List<Double>?,

    @SerialName("phlng")
    val pricesHistoricLiquidNaturalGas: List<Double>?,

    @SerialName("phlpg")
    val pricesHistoricLiquidPetrolGasses: List<Double>?,

    @SerialName("phda")
    val pricesHistoricDieselA: List<Double>?,

    @SerialName("phdb")
    val pricesHistoricDieselB: List<Double>?,

    @SerialName("phdp")
    val pricesHistoricDieselPremium: List<Double>?,

    @SerialName("ph95e5")
    val pricesHistoricUnleaded95E5: List<Double>?,

    @SerialName("ph95e10")
    val pricesHistoricUnleaded95E10: List<Double>?,

    @SerialName("ph98e5")
    val pricesHistoricUnleaded98E5: List<Double>?,

    @SerialName("ph98e10")
    val pricesHistoricUnleaded98E10: List<Double>?,

    @SerialName("phh")
    val pricesHistoricHydrogen: List<Double>?
)
