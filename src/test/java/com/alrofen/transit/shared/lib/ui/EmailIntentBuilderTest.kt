/*
 * Checks EmailIntentBuilder in two ways. A repeated recipient appears once, and the subject and
 * body are percent-encoded into a mailto URI, with the body's line break sent as CR LF. A
 * malformed address, or a subject with a line break, throws IllegalArgumentException.
 */
package com.alrofen.transit.shared.lib.ui

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmailIntentBuilderTest {

    /**
     * A getter, so each use makes a fresh builder and nothing added in one call carries into
     * another.
     */
    private val builder get() = EmailIntentBuilder.from(RuntimeEnvironment.getApplication())

    @Test
    fun supportMailGoesToTheRecipientWithEncodedSubjectAndCrLfBody() {
        val intent = builder.addTo("support+app@company.example").addTo("support+app@company.example")
            .setSubject("Card & balance").setBody("line 1\nline 2").buildIntent()

        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals(
            "mailto:support%2Bapp@company.example?subject=Card%20%26%20balance&body=line%201%0D%0Aline%202",
            intent.dataString
        )
    }

    @Test
    fun malformedAddressOrMultiLineSubjectIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { builder.addTo("not an address") }
        assertThrows(IllegalArgumentException::class.java) { builder.setSubject("two\nlines") }
    }
}
