/*
 * Calendar date entry that both Moshi and kotlinx.serialization can read and write.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivCalendarDate(
  @SerialName("i") @Json(name = "i") val serviceAgencyAndIdString: String,
  @SerialName("d") @Json(name = "d") val dateString: String,
  @SerialName("e") @Json(name = "e") val exceptionType: Int,
)
