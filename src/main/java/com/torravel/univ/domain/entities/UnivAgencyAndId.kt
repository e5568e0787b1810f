package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivAgencyAndId(
    @SerialName("i")
    @param: Json(name = "i")
    val agencyAndIdString: String
) {
    /**
     * Builds the combined form, e.g. ("A", "12") gives "A_12".
     */
    constructor(agency : String, id : String) : this("${agency}_${id}")

    fun getAgency() : String {
        // The agency is the text before the first underscore, e.g. "A_12_3" gives "A".
        return agencyAndIdString.split("_")[0]
    }
    fun getId() : String {
        // Only the agency prefix is removed, so "A_12_3" gives id "12_3"; with no underscore, "X"
        // is returned unchanged.
        return agencyAndIdString.removePrefix("${getAgency()}_")
    }
}
