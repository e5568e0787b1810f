/*
 * Serializable transit stop: a name plus a UnivLatLngLiteral location, both required.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.Serializable

@Serializable
data class UnivDirectionsTransitStop(
    val location: UnivLatLngLiteral,
    val name: String
)
