/*
 * Checks the order that `StopComparator` gives to stop codes.
 */
package stop.ordering

import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivStop
import com.torravel.univ.domain.entities.UnivUiStop
import org.junit.Assert.assertEquals
import org.junit.Test

class StopComparatorTest {
    private fun stop(code: String) =
        UnivUiStop(UnivStop("EMT_$code", code, "Stop $code", "40.4", "-3.7"), UnivAgencyAndType("EMT", 3), emptyList())

    @Test
    fun zeroLedCodesFirstThenNumbersByValueThenWords() {
        val codes = listOf("A", "25B", "0081", "12", "25", "2", "B3")
        val sorted = codes.map(::stop).sortedWith(StopComparator()).map { it.stop.humanId }
        // Zero-led codes come first, then numbers by value (2 before 12), 25 before 25B, then
        // codes that start with a letter.
        assertEquals(listOf("0081", "2", "12", "25", "25B", "A", "B3"), sorted)
    }

    @Test
    fun codesWithDigitsInsideGoLast() {
        val sorted = listOf("1A1", "B3", "A").map(::stop).sortedWith(StopComparator()).map { it.stop.humanId }
        // `1A1` starts with a digit and has a letter inside it, so it comes after both letter
        // codes.
        assertEquals(listOf("A", "B3", "1A1"), sorted)
    }
}
