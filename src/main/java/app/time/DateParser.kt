/*
 * Parses text into a Joda DateTime with the given pattern.
 */
package app.time

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object DateParser {
    fun parse(text: String, pattern: String): DateTime = DateTimeFormat.forPattern(pattern).parseDateTime(text)
}
