package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param composedId Id of the trip.
 * @param head The head sign of the trip.
 * @param stopIds The stops the trip goes through.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class UnivTrip(

    @SerialName("i")
    @Json(name = "i")
    val composedId: UnivAgencyAndId,

    @SerialName("h")
    @Json(name = "h")
    val head: String,

    @SerialName("sis")
    @Json(name = "sis")
    val stopIds: List<UnivAgencyAndId>,

    @SerialName("shi")
    @Json(name = "shi")
    val shapeId: String?,
)
