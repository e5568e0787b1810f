/*
 * Envelope of a station response whose fields are all nullable strings, including the data
 * payload.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.bicimad

data class StationsResponse (
    val code : String?,
    val description : String?,
    val whoAmI : String?,
    val version : String?,
    val time : String?,
    val data : String?
        ) {
}
