/*
 * Wraps a list of stations with the response's code, datetime and description.
 */
package com.alrofen.transit.bike.lib.dependencies.entities

data class BiciMadResponse (
    val code: String,
    val data: List<StationInfo>,
    val datetime: String,
    val description: String
)
