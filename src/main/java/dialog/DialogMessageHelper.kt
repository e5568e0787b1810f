/*
 * Sets a dialog's message text, running it through HTML parsing and applying a default line
 * spacing unless setLineSpacing was called first.
 */
package dialog

import android.text.Html
import android.widget.TextView
import com.afollestad.materialdialogs.R
import util.MessageStyles
import com.afollestad.materialdialogs.MaterialDialog

/** A very simple class for setting the message via HTML and optionally setting the line spacing. */
class DialogMessageHelper(private val dialog: MaterialDialog, private val messageTextView: TextView) {
    /**
     * Stays true within this class, so every message goes through Html.fromHtml.
     */
    private var html: Boolean = true
    private var lineSpacingSet: Boolean = false

    private fun formatMessage(
        message: CharSequence?,
        html: Boolean
    ): CharSequence? =
        if (message == null) null else if (html) Html.fromHtml(message.toString()) else message

    fun setLineSpacing(multiplier: Float) = apply {
        lineSpacingSet = true
        // Extra spacing is 0, so the multiplier alone scales line height; apply returns this
        // helper for chaining.
        messageTextView.setLineSpacing(0f, multiplier)
    }

    fun setMessage(
        messageRes: Int?,
        message: CharSequence?
    ) {
        // 1.1f is passed as the fallback value when resolving the spacing.
        if (!lineSpacingSet) setLineSpacing(
            MessageStyles.resolveFloat(dialog.h(), R.attr.n, 1.1f)
        )
        val formattedMessage = formatMessage(message, html)
        // A non-null message wins over messageRes; the resource is resolved only when message is
        // null.
        messageTextView.text = formattedMessage ?: MessageStyles.resolveString(
            dialog,
            messageRes,
            html = html
        )
    }
}
