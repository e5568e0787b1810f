/*
 * Data class pairing a stop id with its incoming lines' times.
 */
package com.alrofen.transit.interbus.domain.entities

data class InterBusStopRealTimeData(
    val stopId: String,
    val incomingLines: List<InterBusLineTimes>,
)
