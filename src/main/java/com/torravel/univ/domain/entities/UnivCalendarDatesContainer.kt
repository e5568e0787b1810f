/*
 * Groups lists of calendar dates by string key, together with a UnivAgencyAndType config and a
 * date string. Moshi uses the property names as keys.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivCalendarDatesContainer(
  @SerialName("calendarDatesMap") val calendarDatesMap: Map<String, List<UnivCalendarDate>>,
  @SerialName("config") val config: UnivAgencyAndType,
  @SerialName("dateString") val dateString: String,
)
