/*
 * Holds one serializable weather snapshot for a coordinate pair, with optional current, minute,
 * hour and day sections.
 */
package com.torravel.weather.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class WeatherData(
    val latitude: String,
    val longitude: String,
    val unixTime: Long,
    val timeZone: String,
    val timeZoneOffsetSeconds: Int,
    val langCode: String,
    val nowData: NowData?,
    val nextMinutesData: NextMinutesData?,
    val nextHoursData: NextHoursData?,
    val nextDaysData: NextDaysData?
){
    /**
     * Returns the first day entry as today, or null when there is no day data or no entries.
     */
    val todayData: DayData? get() = nextDaysData?.list?.firstOrNull()
}
