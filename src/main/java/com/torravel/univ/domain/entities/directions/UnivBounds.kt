/*
 * Serializable rectangle described by its northeast and southwest corner points.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.Serializable

@Serializable
data class UnivBounds(val northeast: UnivLatLngLiteral, val southwest: UnivLatLngLiteral)
