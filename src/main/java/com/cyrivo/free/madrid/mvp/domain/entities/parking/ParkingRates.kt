/*
 * Holds one nullable cost per stay length, from 30 minutes up to 24 hours.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.parking

data class ParkingRates(
    val cost30min: Float?,
    val cost60min: Float?,
    val cost90min: Float?,
    val cost2h: Float?,
    val cost4h: Float?,
    val cost8h: Float?,
    val cost12h: Float?,
    val cost16h: Float?,
    val cost24h: Float?
)
