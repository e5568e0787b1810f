/*
 * Holds a shape's agency-and-id string and its encoded points, stored under the short keys i and
 * es by both Moshi and kotlinx.serialization.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class UnivShape(
    @Json(name = "i") @SerialName("i") val agencyAndIdString: String,
    @Json(name = "es") @SerialName("es") val encodedShapePoints: String,
)
