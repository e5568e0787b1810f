package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ----------------------------------------------- FAVORITES --------------------------------------------------

@Serializable
@JsonClass(generateAdapter = true)
data class UnivFavorite (
    @Json(name = "i")
    @SerialName("i")
    val composedId: UnivAgencyAndId,
    @Json(name = "t")
    @SerialName("t")
    val type: Int,
    @Json(name = "n")
    @SerialName("n")
    val customName: String?
)
