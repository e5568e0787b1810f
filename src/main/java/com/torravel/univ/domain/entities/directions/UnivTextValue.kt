/*
 * Serializable pairing of a text string with a numeric Long value.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.Serializable

@Serializable
data class UnivTextValue(
    val text: String,
    val value: Long
)
