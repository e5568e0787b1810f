/*
 * Formats a Joda DateTime with a pattern, building the formatter per call.
 */
package ee

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object DateFormatter {
    @JvmStatic
    fun format(dateTime: DateTime, pattern: String): String = DateTimeFormat.forPattern(pattern).print(dateTime)
}
