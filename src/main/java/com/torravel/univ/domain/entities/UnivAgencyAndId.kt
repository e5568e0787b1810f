/*
 * Holds an agency and an id as one "agency_id" string, serialized under "i". agency is the text
 * before the first underscore, and id is the rest, so "A_1_2" gives agency "A" and id "1_2".
 */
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
    constructor(agency : String, id : String) : this("${agency}_${id}")

    val agency: String get() {
        return agencyAndIdString.split("_")[0]
    }
    val id: String get() {
        return agencyAndIdString.removePrefix("${agency}_")
    }
}
