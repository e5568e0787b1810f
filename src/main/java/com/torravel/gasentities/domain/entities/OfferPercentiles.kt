package com.torravel.gasentities.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class for the offer percentiles for various fuel types data.
 */
@Serializable
data class OfferPercentiles(
    @SerialName("pbd")
    val pricePercentilesBioDiesel: PricePercentiles?,
    @SerialName("pbe")
    val pricePercentilesBioEthanol: PricePercentiles?,
    @SerialName("pcng")
    val pricePercentilesCompressedNaturalGas: PricePercentiles?,
    @SerialName("plng")
    val pricePercentilesLiquidNaturalGas: PricePercentiles?,
    @SerialName("plpg")
    val pricePercentilesLiquidPetrolGasses: PricePercentiles?,
    @SerialName("pda")
    val pricePercentilesDieselA: PricePercentiles?,
    @SerialName("pdb")
    val pricePercentilesDieselB: PricePercentiles?,
    @SerialName("pdp")
    val pricePercentilesDieselPremium: PricePercentiles?,
    @SerialName("p95e5")
    val pricePercentilesUnleaded95E5: PricePercentiles?,
    @SerialName("p95e10")
    val pricePercentilesUnleaded95E10: PricePercentiles?,
    @SerialName("p98e5")
    val pricePercentilesUnleaded98E5: PricePercentiles?,
    @SerialName("p98e10")
    val pricePercentilesUnleaded98E10: PricePercentiles?,
    @SerialName("ph")
    val pricePercentilesHydrogen: PricePercentiles?
)
