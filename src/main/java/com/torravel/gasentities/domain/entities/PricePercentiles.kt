/*
 * Holds four price cut-points, at the 20th, 40th, 60th and 80th percentiles, as non-null doubles.
 */
package com.torravel.gasentities.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized keys p20 to p80 map to the percentile fields.
 */
@Serializable
data class PricePercentiles(
    @SerialName("p20")
    val percentile20: Double,
    @SerialName("p40")
    val percentile40: Double,
    @SerialName("p60")
    val percentile60: Double,
    @SerialName("p80")
    val percentile80: Double
)
