/*
 * A trip record holding a route id, a direction, a head string, an ordered list of stop id strings
 * and an optional shape id. The same short keys are used for kotlinx.serialization and Moshi, so
 * both produce the same names.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivModelTrip(
    @SerialName("ri")
    @Json(name = "ri")
    val routeAgencyAndIdString: String,
    @SerialName("d")
    @Json(name = "d")
    val directionId: Int,
    @SerialName("h")
    @Json(name = "h")
    val head: String,
    @SerialName("sis")
    @Json(name = "sis")
    val stopsAgencyAndIdStrings: List<String>,
    @SerialName("shi")
    @Json(name = "shi")
    val shapeAgencyAndId: String?
) {

    /**
     * Each read maps the strings again into a new list in the same order.
     */
    val stopsAsAgencyAndIds: List<UnivAgencyAndId>
        get() = this.stopsAgencyAndIdStrings.map { UnivAgencyAndId(it) }
}
