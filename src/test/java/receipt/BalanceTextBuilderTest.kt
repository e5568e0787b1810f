/*
 * Checks the formatted balance text built from raw card keys.
 */
package receipt

import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BalanceTextBuilderTest {
    @Test
    fun onlyTheGivenKeysShowWithAmountsFromCentsOrEurosAndBoldLabelsAndTitleNames() {
        // `FFV` holds cents (1250 becomes €12.50), `T1VCFF` holds euros (7.5 becomes €7.50) and
        // `T4N` must not appear.
        val balance = mapOf("FFV" to "1250", "T1VCFF" to "7.5", "T1VR" to "until 28/02/2027", "T2N" to "Ten-trip ticket", "T4N" to "ignored")
        val text = BalanceTextBuilder(RuntimeEnvironment.getApplication(), balance).getText()
        assertEquals(
            "Card amount: €12.50\n\nCharge, end amount: €7.50\nReload: until 28/02/2027\n\nTen-trip ticket\n\n\n" +
                "The balance is the one on the card when it was read.", text.toString()
        )
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
        // Labels are bold, and so is a title's name; the amounts and the closing note are not.
        assertEquals(listOf("Card amount:", "Charge, end amount:", "Reload:", "Ten-trip ticket"), bold)
    }
}
