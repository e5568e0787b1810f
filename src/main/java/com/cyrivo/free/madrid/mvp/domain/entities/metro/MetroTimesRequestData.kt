/*
 * Wraps the list of stop times that one metro times request returns.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro

data class MetroTimesRequestData(val metroTimes: List<MetroStopTime>)
