/*
 * Serializable text, zone and Int value; timeZone is encoded under the key time_zone.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnivTimeZoneTextValue(
    val text: String,
    @SerialName("time_zone") val timeZone: String,
    val value: Int
)
