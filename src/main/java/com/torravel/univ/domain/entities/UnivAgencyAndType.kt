/*
 * Pairs an agency id with an integer type code, serialized under "a" and "t". The secondary
 * constructor stores a CodedType by its typeCode.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivAgencyAndType(
    @SerialName("a")
    @param: Json(name = "a")
    val agencyId: String,
    @SerialName("t")
    @param: Json(name = "t")
    val type: Int) {

    constructor(agencyId: String, type : CodedType) : this(agencyId,type.typeCode)
}
