package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.Serializable

/**
 * Fare - Transit fare.
 */
@Serializable
data class UnivFare(val currency: String, val text: String, val value: Double)
