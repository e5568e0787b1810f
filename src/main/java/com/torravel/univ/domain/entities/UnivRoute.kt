/*
 * Holds one route as a data class whose JSON keys are one or two letters, declared for both Moshi
 * and kotlinx.serialization so both read and write the same shape. The agency-and-id is stored
 * only as a string. A second constructor flattens a UnivAgencyAndId into that string.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivRoute(
    @Json(name = "t") @SerialName(value = "t") val type: Int,
    @Json(name = "i") @SerialName(value = "i") val agencyAndIdString: String,
    @Json(name = "h") @SerialName(value = "h") val humanId: String,
    @Json(name = "c") @SerialName(value = "c") val colorHex: String,
    @Json(name = "n") @SerialName(value = "n") val name: String,
    @Json(name = "mts") @SerialName(value = "mts") val modelTrips: List<UnivModelTrip>
) {
    constructor(type: Int, composedId: UnivAgencyAndId, humanId: String, colorHex: String, name: String, modelTrips: List<UnivModelTrip>) : this(
        type,
        composedId.agencyAndIdString,
        humanId,
        colorHex,
        name,
        modelTrips
    )

    val agencyAndId: UnivAgencyAndId get() = UnivAgencyAndId(agencyAndIdString)
    /**
     * Both getters rebuild their values on every read from agencyAndIdString and type, so nothing
     * is cached.
     */
    val agencyAndType: UnivAgencyAndType get() = UnivAgencyAndType(agencyAndId.agency, type)
}
