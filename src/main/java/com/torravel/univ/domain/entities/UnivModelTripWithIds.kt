/*
 * Pairs a UnivModelTrip with a list of trip id strings, stored under the keys "m" and "tis" for
 * both Moshi and kotlinx.serialization.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivModelTripWithIds(
    @Json(name="m")
    @SerialName("m")
    val modelTrip : UnivModelTrip,
    @Json(name="tis")
    @SerialName("tis")
    val tripsAgencyAndIds : List<String>
)
