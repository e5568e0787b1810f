/*
 * Serializable vehicle description nested in UnivDirectionsTransitLine.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Name and type are required; both icon fields default to null, and localIcon reads the local_icon
 * key.
 */
@Serializable
data class UnivDirectionsTransitVehicle(
    val name: String,
    val type: String,
    val icon: String? = null,
    @SerialName("local_icon") val localIcon: String? = null
)
