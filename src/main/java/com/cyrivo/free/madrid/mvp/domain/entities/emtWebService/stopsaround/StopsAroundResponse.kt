/*
 * The whole stops-around reply: a code, a description and the stop entries.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.stopsaround

data class StopsAroundResponse(
    val code: String,
    val data: List<DataItem>,
    val description: String
)
