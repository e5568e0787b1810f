/*
 * Turns one stop entry from the stops-around reply into a Stop, copying its id, name and
 * coordinates and building a LineInfo for each line.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService

import com.alrofen.transit.shared.mvp.domain.entities.Mapper
import com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.stopsaround.DataItem
import com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.stopsaround.LinesItem

object NewStopsAroundToOldStopMapper : Mapper<DataItem, Stop>() {
    override fun mapFrom(from: DataItem): Stop {
        val stop = Stop()

        // The numeric id becomes text, so 1234 becomes "1234".
        stop.stopId = "${from.stopId}"

        // A null name falls back to "Unknown".
        stop.name = if (from.stopName == null) "Unknown" else from.stopName
        // Coordinates are given as [longitude, latitude]
        stop.latitude = from.geometry.coordinates[1]
        // The list needs at least two values, or indexing throws.
        stop.longitude = from.geometry.coordinates[0]
        // Keeps the input order, and an empty lines list gives an empty list.
        stop.line = from.lines.map { linesItem: LinesItem ->
            val line = LineInfo()
            line.lineId = linesItem.line
            // The label fills both line and name.
            line.line = linesItem.label
            line.name = linesItem.label
            line.direction = linesItem.to

            line
        }

        return stop
    }
}
