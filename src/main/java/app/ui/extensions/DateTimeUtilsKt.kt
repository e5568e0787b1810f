/*
 * Formats a Joda DateTime by pattern, e.g. "HH:mm" gives "14:05".
 */
package app.ui.extensions

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

fun DateTime.formatDateTime(pattern: String): String {
    return DateTimeFormat.forPattern(pattern).print(this)
}
