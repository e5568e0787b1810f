/*
 * Holds one arrival entry with every field nullable and defaulting to null;
 * NewArriveToOldArriveMapper replaces nulls in the fields it reads.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.stoptimes

data class ArriveItem(
        val DistanceBus: Int? = null,
        val geometry: Geometry? = null,
        val bus: String? = null,
        val destination: String? = null,
        val stop: String? = null,
        val positionTypeBus: String? = null,
        val isHead: String? = null,
        val deviation: Int? = null,
        val line: String? = null,
        val estimateArrive: String? = null
)
