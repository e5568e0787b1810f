/*
 * Groups a date string, config, element list and string-keyed lists, serializable through both
 * Moshi and kotlinx.serialization.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class UnivElementsContainer(
    val dateString: String,
    val config: UnivAgencyAndType,
    val elements: List<UnivElement>,
    val uiStopIndexes: Map<String, List<String>>
)
