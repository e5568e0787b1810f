package app.ui.extensions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import org.joda.time.DateTime
import java.text.DecimalFormat
import java.util.Locale

/** The number with [digits] decimals, e.g. 2.345.format(2) is "2.35". */
fun Double.format(digits: Int): String = String.format(Locale.ROOT, "%.${digits}f", this)

/** Short numbers for distances and prices: at most two decimals, none when whole, e.g. 12.5 or 0.13. */
object DistanceFormatter {
    fun format(value: Number): String = DecimalFormat("0.##").format(value.toDouble())
}

/** Whether both instants fall on the same calendar day (in the zone of [first]). */
fun isSameDay(first: DateTime, second: DateTime): Boolean =
    first.toLocalDate() == second.withZone(first.zone).toLocalDate()

fun SpannableStringBuilder.appendText(text: String?): SpannableStringBuilder = append(text ?: "")

/** Appends "label value" on a line of its own, the label in bold. */
fun SpannableStringBuilder.appendField(label: String, value: String?): SpannableStringBuilder {
    val start = length
    append(label)
    setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return append(" ").append(value ?: "").append("\n")
}
