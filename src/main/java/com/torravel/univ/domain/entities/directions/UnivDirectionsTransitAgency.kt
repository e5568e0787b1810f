/*
 * Serializable holder of a transit agency's name, phone and url, each null when absent from input.
 */
package com.torravel.univ.domain.entities.directions

import kotlinx.serialization.Serializable

@Serializable
public data class UnivDirectionsTransitAgency(
    public val name: String? = null,
    public val phone: String? = null,
    public val url: String? = null
)
