/*
 * Pairs a parking id with a rate table that may be null.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.parking

data class ParkingDetail(
    val id: String,
    val rates: ParkingRates?
)
