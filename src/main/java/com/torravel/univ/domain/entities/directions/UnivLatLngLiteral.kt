/*
 * Serializable pair of doubles whose encoded keys are lat and lng.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.Serializable

@Serializable
data class UnivLatLngLiteral(val lat: Double, val lng: Double)
