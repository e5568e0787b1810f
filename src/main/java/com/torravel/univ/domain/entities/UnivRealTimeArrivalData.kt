/*
 * Holds an arrival time in seconds and an optional string map of extras, stored under the keys "s"
 * and "e" for Moshi and kotlinx.serialization.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivRealTimeArrivalData(
    @Json(name="s")
    @SerialName("s")
    val arrivalTimeSeconds : Long,
    @Json(name="e")
    @SerialName("e")
    val extras : Map<String, String>?
)
