/*
 * Holds one station's record for kotlinx.serialization, with every value kept as a string and each
 * short JSON key mapped onto a descriptive property name.
 */
package com.torravel.gasentities.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The seventeen identity, location and region fields have no defaults, so decoding fails when any
 * of their keys is missing. The thirteen price fields default to null, so an object without a
 * given fuel key decodes with that price as null. Coordinates and prices stay as text, so callers
 * must parse them before comparing or doing arithmetic.
 */
@Serializable
data class GasStation(
    @SerialName("sid") val stationId:String,
    @SerialName("sn") val stationName: String,
    @SerialName("oh") val operationHours: String,
    @SerialName("mg") val margin: String,
    @SerialName("rm") val remision: String,
    @SerialName("t") val type: String,
    @SerialName("lat") val lat: String,
    @SerialName("lng") val lng: String,
    @SerialName("gh") val geoHash: String,
    @SerialName("add") val address: String,
    @SerialName("pc") val postalCode: String,
    @SerialName("l") val locality: String,
    @SerialName("m") val municipality: String,
    @SerialName("p") val province: String,
    @SerialName("mid") val municipalityId: String,
    @SerialName("pid") val provinceId: String,
    @SerialName("rid") val regionId: String,
    @SerialName("pbd") val priceBioDiesel : String? = null,
    @SerialName("pbe") val priceBioEthanol: String? = null,
    @SerialName("pcng") val priceCompressedNaturalGas: String? = null,
    @SerialName("plng") val priceLiquidNaturalGas : String? = null,
    @SerialName("plpg") val priceLiquidPetrolGasses: String? = null,
    @SerialName("pda") val priceDieselA: String? = null,
    @SerialName("pdb") val priceDieselB: String? = null,
    @SerialName("pdp") val priceDieselPremium: String? = null,
    @SerialName("p95e5") val priceUnleaded95E5: String? = null,
    @SerialName("p95e10") val priceUnleaded95E10 : String? = null,
    @SerialName("p98e5") val priceUnleaded98E5: String? = null,
    @SerialName("p98e10") val priceUnleaded98E10: String? = null,
    @SerialName("ph") val priceHydrogen : String? = null
)
