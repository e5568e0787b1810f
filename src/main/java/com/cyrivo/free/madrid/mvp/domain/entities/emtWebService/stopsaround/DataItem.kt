/*
 * One stop in the reply's data list; the mapper reads every field except metersToPoint.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService.stopsaround

data class DataItem(
    val metersToPoint: Int,
    val stopId: Int,
    val geometry: Geometry,
    val lines: List<LinesItem>,
    val stopName: String
)
