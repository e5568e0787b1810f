package lorlazo.util

import app.transit.domain.ClockProvider
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/** Dates of the timetable requests, written yyyyMMdd. */
object DateUtils {
    private val format = DateTimeFormat.forPattern("yyyyMMdd")

    fun today(clock: ClockProvider): String = format.print(clock.getNow())

    /** The days a timetable can be asked for: from today to a month ahead. */
    fun dayRange(clock: ClockProvider): Pair<DateTime, DateTime> = clock.getNow().let { Pair(it, it.plusMonths(1)) }

    fun formatDate(time: Long): String = format.print(time)
}
