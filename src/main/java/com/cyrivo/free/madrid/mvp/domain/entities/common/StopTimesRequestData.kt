/*
 * Groups the time entries of one stop with the stop's code, name and reference time.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.common

data class StopTimesRequestData(
    val referenceTime : String,
    val stopCode : String,
    val stopName : String,
    val times : List<SingleTimeData>
) {
}
