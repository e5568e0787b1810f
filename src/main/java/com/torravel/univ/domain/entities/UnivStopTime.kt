/*
 * Holds a stop identifier string and two Int fields, arrivalTimeSecondsSinceMidnight and sequence,
 * serialized by both Moshi and kotlinx.serialization under the same short keys.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivStopTime(
    @Json(name = "i")
    @SerialName("i")
    val stopAgencyAndIdString: String,
    @Json(name = "at")
    @SerialName("at")
    val arrivalTimeSecondsSinceMidnight: Int,
    @Json(name = "s")
    @SerialName("s")
    val sequence: Int,
)
