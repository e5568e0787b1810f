/*
 * Holds a string-to-string map of trips to heads for one agency config and date string, readable
 * by both Moshi and kotlinx.serialization.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class UnivTripHeadsContainer(
    val config: UnivAgencyAndType,
    val dateString: String,
    val tripsToHeadsMap: Map<String, String>
)
