/*
 * Serializable record of one bike station: its address, geometry, dock and base counts, and status
 * flags.
 */
package com.cyrivo.free.madrid.app.dependencies.bike.entities

import kotlinx.serialization.Serializable

@Serializable
data class StationInfo(
    val activate: Int,
    val address: String,
    val dock_bikes: Int,
    val free_bases: Int,
    val geometry: Geometry,
    val id: Int,
    val light: Int,
    val name: String,
    val no_available: Int,
    val number: String,
    val reservations_count: Int,
    val total_bases: Int
)
