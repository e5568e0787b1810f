/*
 * A stop with its ids, name and string coordinates, each mapped to a one-letter JSON key.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivStop(
    @Json(name = "i") @SerialName("i")
    val agencyAndIdString: String,
    @Json(name = "h") @SerialName("h")
    val humanId: String,
    @Json(name = "n") @SerialName("n")
    val name: String,
    @Json(name = "t") @SerialName("t")
    val lat: String,
    @Json(name = "g") @SerialName("g")
    val lng: String
) {
    /**
     * This is worked out again on every read and is not a constructor property, so neither
     * serializer writes it.
     */
    val agencyAndId: UnivAgencyAndId get() = UnivAgencyAndId(agencyAndIdString)
}
