/*
 * Holds one direct trip as read by Gson, mapping the short JSON keys l, dT, aT, eT and c onto
 * named properties.
 */
package com.alrofen.transit.lorlazo.mvp.domain.entities

import com.google.gson.annotations.SerializedName

data class LorlazoDirectTripV2(
    @SerializedName("l")
    val line: String,
    @SerializedName("dT")
    val departureTime: String,
    @SerializedName("aT")
    val arrivalTime: String,
    @SerializedName("eT")
    val elapsedTime: String,
    @SerializedName("c")
    val civis: Boolean
)
