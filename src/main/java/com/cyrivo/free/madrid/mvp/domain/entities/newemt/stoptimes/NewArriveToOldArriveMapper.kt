/*
 * Converts an ArriveItem into Arrive, filling missing values with -1 for numbers, empty strings
 * for text and 0.0 for coordinates.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.stoptimes

import com.alrofen.transit.shared.mvp.domain.entities.Mapper
import com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.Arrive

object NewArriveToOldArriveMapper : Mapper<ArriveItem, Arrive>() {
    override fun mapFrom(from: ArriveItem): Arrive {
        // stop and estimateArrive are parsed with toInt, so non-numeric text throws
        // NumberFormatException; the last argument is always -1.
        return Arrive(
                from.stop?.toInt() ?: -1,
                from.line ?: "",
                from.isHead ?: "",
                from.destination ?: "",
                from.bus ?: "",
                from.estimateArrive?.toInt() ?: -1,
                from.DistanceBus ?: -1,
                from.geometry?.coordinates?.get(1) ?: 0.0,
                from.geometry?.coordinates?.get(0) ?: 0.0,
                -1)
    }
}
