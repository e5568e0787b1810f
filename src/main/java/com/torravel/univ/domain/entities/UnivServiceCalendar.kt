/*
 * Holds a service calendar as four plain strings under the keys i, sd, ed and d for Moshi and
 * kotlinx.serialization. The dates and week days are not parsed or checked here.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivServiceCalendar(
    @Json(name = "i") @SerialName(value = "i")
    val serviceAgencyAndIdString: String,
    @Json(name = "sd") @SerialName(value = "sd")
    val startLocalDate: String,
    @Json(name = "ed") @SerialName(value = "ed")
    val endLocalDate: String,
    @Json(name = "d") @SerialName(value = "d")
    val weekDaysString: String,
)
