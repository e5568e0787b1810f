/*
 * Describes a parking station; coordinates stay strings and freePlaces may be null.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.parking

data class ParkingStation(
    val id: String,
    val name : String,
    val address: String,
    val lat: String,
    val lng: String,
    val freePlaces: Int?
)
