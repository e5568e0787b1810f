/*
 * Describes one station: id, number, name, address, geometry and integer counts of bikes, bases
 * and reservations.
 */
package com.alrofen.transit.bike.lib.dependencies.entities

data class StationInfo (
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
