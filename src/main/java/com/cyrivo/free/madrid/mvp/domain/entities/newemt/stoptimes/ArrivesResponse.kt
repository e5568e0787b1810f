/*
 * Top-level arrivals reply whose timestamp, code, description and ArrivesData list are non-null.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.stoptimes

data class ArrivesResponse(
        val dateTime: String,
        val code: String,
        val description: String,
        val data: List<ArrivesData>
)
