package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same keys as UnivSollaViaRealTimes; Moshi and kotlinx annotations must change together.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class UnivSollaViaRealTimes2(
    @Json(name = "si")
    @SerialName("si")
    val stopAgencyAndIdString: String,
    @Json(name = "rtl")
    @SerialName("rtl")
    val stopInRouteRealTimesList: List<UnivStopInRouteRealTimes2>
)
