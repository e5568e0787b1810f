/*
 * Builds SpannableStrings whose chosen substring is clickable and can be coloured, bold or left
 * without underline.
 */
package ui.text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt

fun String.makeClickable(
    toSpan: String,
    @ColorInt color: Int,
    underline: Boolean,
    bold: Boolean,
    clickEvent: (View) -> Unit,
): SpannableString? {
    // super.updateDrawState applies the link colour and an underline, and the overrides then
    // remove the underline or set bold as asked.
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Cancels deferred input events, such as a pending long press on the widget, before
            // running the callback.
            widget.cancelPendingInputEvents()
            clickEvent(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (!underline) ds.isUnderlineText = false
            if (bold) ds.typeface = Typeface.DEFAULT_BOLD
        }
    }
    // Only the first occurrence is spanned. In "Read the terms" with toSpan "terms", start is 9
    // and end is 14. A missing toSpan returns the text unstyled.
    val startIndex: Int = this.indexOf(toSpan)
    if (startIndex < 0) return SpannableString(this)
    val endIndex: Int = startIndex + toSpan.length
    val ss = SpannableString(this)

    ss.setSpan(span, startIndex, endIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
    // A colour of 0 skips the foreground span, leaving the link colour from updateDrawState.
    if (color != 0)
        ss.setSpan(ForegroundColorSpan(color), startIndex, endIndex, SPAN_EXCLUSIVE_EXCLUSIVE)


    return ss
}

/** The form the consent screens call: [text] with [toSpan] clickable, both lower-cased when [toLower]. */
@JvmName("makeClickableOf")
fun makeClickable(
    text: String,
    toSpan: String,
    @ColorInt color: Int,
    underline: Boolean,
    toLower: Boolean,
    clickEvent: (View) -> Unit,
): SpannableString? =
    if (toLower) text.lowercase().makeClickable(toSpan.lowercase(), color, underline, false, clickEvent)
    else text.makeClickable(toSpan, color, underline, false, clickEvent)
