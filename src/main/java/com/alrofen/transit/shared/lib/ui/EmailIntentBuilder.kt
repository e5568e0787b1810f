package com.alrofen.transit.shared.lib.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builds an ACTION_SENDTO intent with a mailto Uri; from is the only way to create one.
 */
class EmailIntentBuilder private constructor(private val context: Context) {
    private var subject: String? = null
    private var body: String? = null
    /**
     * Recipient sets drop duplicates and keep insertion order.
     */
    private val to = LinkedHashSet<String>()
    private val cc = LinkedHashSet<String>()
    private val bcc = LinkedHashSet<String>()

    /**
     * Appends an email header field parameter to the mailto Uri, if given. Percent-encodes the
     * value. Returns <code>true</code> if a parameter has been appended, <code>false</code>
     * otherwise.
     */
    private fun appendParam(mailto: StringBuilder, field: String, value: String?,
            hasQueryParameters: Boolean): Boolean {
        if (value == null) {
            return hasQueryParameters // hasQueryParameters unchanged
        }
        mailto.append(if (hasQueryParameters) '&' else '?')
        mailto.append(field)
        mailto.append('=')
        mailto.append(Uri.encode(value))
        return true
    }

    /**
     * Appends an email header field parameter with a set of recipients to the mailto Uri, if a set
     * is given. Percent-encodes the recipient email addresses. Returns <code>true</code> if a
     * parameter has been appended, <code>false</code> otherwise.
     */
    private fun appendRecipients(mailto: StringBuilder, field: String, recipients: Set<String>, hasQueryParameters: Boolean): Boolean {
        if (recipients.isEmpty()) {
            return hasQueryParameters // hasQueryParameters unchanged
        }
        mailto.append(if (hasQueryParameters) '&' else '?')
        mailto.append(field)
        mailto.append('=')
        appendEncodedRecipients(mailto, recipients)
        return true
    }

    /**
     * Appends the percent-encoded email addresses, separated by commas.
     */
    private fun appendEncodedRecipients(builder: StringBuilder, set: Set<String>) {
        // Returning early on an empty set keeps the trailing-comma trim below from cutting a
        // character already in the builder.
        if (set.isEmpty()) {
            return
        }

        set.forEach { reci ->
            builder.append(encodeRecipient(reci))
                .append(',')
        }

        // delete the last comma
        builder.setLength(builder.length - 1)
    }

    /**
     * Checks that a String is a valid email address according to Patterns.EMAIL_ADDRESS.
     */
    private fun checkEmailAddress(s: String) {
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
            throw IllegalArgumentException("Argument is not a valid email address (according to Patterns.EMAIL_ADDRESS)")
        }
    }

    /**
     * Checks to see if a String containing an email header field does not contain any line breaks.
     */
    private fun checkNoLineBreaks(s: String) {
        // Header fields such as the subject must stay on one line.
        if (((s.indexOf('\r') != -1) || (s.indexOf('\n') != -1))) {
            throw IllegalArgumentException("Argument must not contain line breaks")
        }
    }

    /**
     * Constructs the mailto Uri based on the settings in this builder.
     */
    private fun buildUri(): Uri {
        val uri = StringBuilder(1024)
        uri.append("mailto:")
        // To recipients form the Uri path; only cc, bcc, subject and body become query parameters,
        // in that order.
        appendEncodedRecipients(uri, to)
        var hasQueryParameters = false
        hasQueryParameters = appendRecipients(uri, "cc", cc, hasQueryParameters)
        hasQueryParameters = appendRecipients(uri, "bcc", bcc, hasQueryParameters)
        hasQueryParameters = appendParam(uri, "subject", subject, hasQueryParameters)
        appendParam(uri, "body", body, hasQueryParameters)
        return Uri.parse(uri.toString())
    }

    /**
     * Sets the message's body.
     */
    fun setBody(body: String): EmailIntentBuilder {
        this.body = normalizeLineBreaks(body)
        return this
    }

    /**
     * Returns an ACTION_SENDTO Intent for the mailto Uri built from this builder.
     */
    fun buildIntent(): Intent {
        val uri = buildUri()
        return Intent(Intent.ACTION_SENDTO, uri)
    }

    /**
     * Sets the message's subject.
     * Must not contain any line breaks.
     *
     * @throws IllegalArgumentException if the subject contains any line breaks
     */
    fun setSubject(subject: String): EmailIntentBuilder {
        checkNoLineBreaks(subject)
        this.subject = subject
        return this
    }

    /**
     * Adds a recipient to the To: field.
     *
     * @throws IllegalArgumentException if the email address is malformed
     */
    fun addTo(to: String): EmailIntentBuilder {
        checkEmailAddress(to)
        this.to.add(to)
        return this
    }

    companion object {
        /**
         * Percent-encodes the local part and the domain of an email address separately,
         * split at the last '@' character.
         */
        fun encodeRecipient(recipient: String): String {
            // Splitting at the last '@' leaves that '@' unencoded. Without any '@', lastIndexOf
            // gives -1 and substring throws StringIndexOutOfBoundsException; addTo has already
            // checked the address.
            val atIndex = recipient.lastIndexOf('@')
            val user = recipient.substring(0, atIndex)
            val domain = recipient.substring(atIndex + 1)
            return Uri.encode(user) + '@' + Uri.encode(domain)
        }

        /**
         * Normalizes all line breaks to CR LF.
         */
        fun normalizeLineBreaks(text: String): String {
            val CR = 13.toChar()
            val LF = 10.toChar()
            // CR LF pairs become LF first so they are not doubled, then lone CR becomes LF, then
            // every LF becomes CR LF: "a\r\nb\rc\nd" turns into "a\r\nb\r\nc\r\nd".
            var result = text.replace("\r\n".toRegex(), "\n")
            result = result.replace(CR, LF)
            result = result.replace("\n".toRegex(), "\r\n")
            return result
        }

        /**
         * Returns a new EmailIntentBuilder for the given context.
         */
        fun from(context: Context): EmailIntentBuilder {
            return EmailIntentBuilder(context)
        }
    }
}
