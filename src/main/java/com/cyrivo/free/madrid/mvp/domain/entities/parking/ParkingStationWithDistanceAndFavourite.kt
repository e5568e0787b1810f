/*
 * Wraps a station with a nullable distance and whether it is a favourite.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.parking

data class ParkingStationWithDistanceAndFavourite(
    val parkingStation: ParkingStation,
    val distance: Float?,
    val isFavourite: Boolean
)
