/*
 * Checks the two ways that lists of line names become badges in a TextView, reading back the text
 * that each BadgeSpan covers.
 */
package app.ui.extensions

import android.text.Spanned
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LineBadgesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the text covered by every BadgeSpan, in the order getSpans yields them.
     */
    private fun badges(view: TextView) = (view.text as Spanned).let { text ->
        text.getSpans(0, text.length, BadgeSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
    }

    @Test
    fun stopLinesShowOnceInOneBadgeOrOneBadgeEach() {
        val joined = TextView(context)
        context.showLineBadges(listOf("C1", "C4", "C1"), joined, com.alrofen.transit.shared.R.color.b)
        // Duplicates are dropped, so C1, C4, C1 becomes a single badge C1-C4 followed by a space.
        assertEquals("C1-C4 ", joined.text.toString())
        assertEquals(listOf("C1-C4"), badges(joined))

        val separate = TextView(context)
        context.showLineBadgesHighlightingN(listOf("N2", "27", "N2"), separate, com.alrofen.transit.shared.R.color.b)
        // Here each distinct line gets its own badge, and the badges are separated by spaces.
        assertEquals("N2 27 ", separate.text.toString())
        assertEquals(listOf("N2", "27"), badges(separate))
    }
}
