/*
 * Converts UTC instants into a named zone, either as a 24-hour HH:mm string or as that local day's
 * noon expressed in UTC.
 */
package astro

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object TimeFormatter {

    fun formatLocalTime(dateUtc: ZonedDateTime, timeZone: String) =
        dateUtc.withZoneSameInstant(ZoneId.of(timeZone)).toLocalDateTime().format(DateTimeFormatter.ofPattern("HH:mm"))

    /**
     * For a zone at UTC+2, 12:00 on the local date becomes 10:00 UTC.
     */
    fun toNoonUtc(dateUtc: ZonedDateTime, timeZoneId: String): ZonedDateTime {
        val date = dateUtc
            .withZoneSameInstant(ZoneId.of(timeZoneId))
            .withHour(12)
            .withMinute(0)
            .withSecond(0)
            .withZoneSameInstant(ZoneId.of("UTC"))

        return date
    }
}
