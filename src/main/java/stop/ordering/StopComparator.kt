/*
 * Orders stops by their humanId text, comparing numbers by value. Each id is first sorted into a
 * SortKey kind by getSortKey: a whole integer, a zero-led integer, digit-free text, or a single
 * digit run at its start or end. compare then applies a separate rule to each pair of kinds. No
 * state changes between calls.
 */
package stop.ordering

import com.torravel.univ.domain.entities.UnivUiStop

/**
 * Compares stops using smart natural ordering.
 */
class StopComparator: Comparator<UnivUiStop> {

    /**
     * Only ASCII digits count here; any other character, including digits from other scripts, is
     * treated as a non-digit.
     */
    private val digits = "0123456789".toCharArray()

    private fun String.containsDigit() = any { it in digits }

    private fun String.digitsOnly() = filter { it in digits }

    /**
     * Classification of one id: the variant chosen decides which branch of compare applies, and
     * its fields hold the parts that get compared.
     */
    sealed class SortKey {
        data class PureInt(val intValue: Int) : SortKey()
        data class PureString(val stringLiteral: String) : SortKey()
        data class PrefixedInt(val prefix: String, val intValue: Int) : SortKey()
        data class SuffixedInt(val intValue: Int, val suffix: String) : SortKey()
        data class ZeroPrefixedInt(val stringLiteral: String, val intValue: Int) : SortKey()
        data class Undefined(val stringLiteral: String) : SortKey()
    }

    /**
     * Parsing as a whole integer comes first, so 25 becomes PureInt(25) while 25B falls through to
     * the digit-run checks.
     */
    private fun String.getSortKey(): SortKey {
        val intValue = this.toIntOrNull()
        if (intValue != null) {
            // The text is kept alongside the value, but only the value is compared, so zero-led
            // ids such as 01 and 001 compare as equal.
            return if (this.startsWith("0")) {
                // Number starting with 0, e.g. 0081
                SortKey.ZeroPrefixedInt(this, intValue)
            } else {
                // Pure number
                SortKey.PureInt(intValue)
            }
        } else {
            if (this.containsDigit().not()) {
                // Pure string
                return SortKey.PureString(this)
            }
            // Concatenates every digit in order into a string that shadows the field; it decides
            // the prefix or suffix split below.
            val digits = digitsOnly()
            return when {
                // This must be unreachable
                digits.isEmpty() -> SortKey.Undefined(this)
                // Number followed by a suffix (e.g. 25B)
                this.startsWith(digits) -> SortKey.SuffixedInt(digits.toInt(), this.removePrefix(digits))
                // Digits at the end only, e.g. N12 gives PrefixedInt("N", 12); a mixed id like
                // A1B2 collects 12, which matches neither end.
                this.endsWith(digits) -> SortKey.PrefixedInt(this.removeSuffix(digits), digits.toInt())
                // Digits neither only at the start nor only at the end (e.g. 12A34)
                else -> SortKey.Undefined(this)
            }
        }
    }

    /**
     * Resulting order: zero-led numbers, then plain and suffixed numbers by value, then words and
     * prefixed numbers by text. Undefined keys sort after all others, by text.
     */
    override fun compare(uiStop1: UnivUiStop, uiStop2: UnivUiStop): Int {
        // Only humanId is compared, so other fields of the stop have no effect on the order.
        val str1 = uiStop1.stop.humanId
        val str2 = uiStop2.stop.humanId

        val sortKey1 = str1.getSortKey()
        val sortKey2 = str2.getSortKey()

        // Checking both Undefined just for case.
        if (sortKey1 is SortKey.Undefined && sortKey2 is SortKey.Undefined) return sortKey1.stringLiteral.compareTo(sortKey2.stringLiteral)

        // Undefined sorts after every other kind, so ids like 12A34 go last.
        if (sortKey1 is SortKey.Undefined) return 1

        if (sortKey2 is SortKey.Undefined) return -1

        if (sortKey1 is SortKey.PureInt && sortKey2 is SortKey.PureInt) return sortKey1.intValue.compareTo(sortKey2.intValue)

        // Plain numbers come before words and prefixed numbers, e.g. 7 before Main.
        if (sortKey1 is SortKey.PureInt && (sortKey2 is SortKey.PureString || sortKey2 is SortKey.PrefixedInt)) return -1

        if (sortKey1 is SortKey.PureInt && sortKey2 is SortKey.SuffixedInt) {
            return if (sortKey1.intValue == sortKey2.intValue) {
                // For example, 25 < 25B
                -1
            } else {
                sortKey1.intValue.compareTo(sortKey2.intValue)
            }
        }

        // Zero-led numbers come before plain ones: 0081 sorts before 5 despite its larger value.
        if (sortKey1 is SortKey.PureInt && sortKey2 is SortKey.ZeroPrefixedInt) return 1

        if (sortKey1 is SortKey.PureString && sortKey2 is SortKey.PureInt) return 1

        if (sortKey1 is SortKey.PureString && sortKey2 is SortKey.PureString) return sortKey1.stringLiteral.compareTo(sortKey2.stringLiteral)

        // A word equal to a prefix goes first, so N precedes N5; otherwise the word and the prefix
        // compare as text and the number is ignored.
        if (sortKey1 is SortKey.PureString && sortKey2 is SortKey.PrefixedInt) {
            return if (sortKey1.stringLiteral == sortKey2.prefix) {
                -1
            } else {
                sortKey1.stringLiteral.compareTo(sortKey2.prefix)
            }
        }

        if (sortKey1 is SortKey.PureString && (sortKey2 is SortKey.SuffixedInt || sortKey2 is SortKey.ZeroPrefixedInt)) return 1

        if (sortKey1 is SortKey.PrefixedInt && sortKey2 is SortKey.PureInt) return 1

        // Mirror of the word-versus-prefix case, so swapping the arguments flips the sign.
        if (sortKey1 is SortKey.PrefixedInt && sortKey2 is SortKey.PureString) {
            return if (sortKey1.prefix == sortKey2.stringLiteral) {
                1
            } else {
                sortKey1.prefix.compareTo(sortKey2.stringLiteral)
            }
        }

        // The same prefix orders by number value, so N2 precedes N10; different prefixes order by
        // text.
        if (sortKey1 is SortKey.PrefixedInt && sortKey2 is SortKey.PrefixedInt) {
            return if (sortKey1.prefix == sortKey2.prefix) {
                sortKey1.intValue.compareTo(sortKey2.intValue)
            } else {
                sortKey1.prefix.compareTo(sortKey2.prefix)
            }
        }

        if (sortKey1 is SortKey.PrefixedInt && (sortKey2 is SortKey.SuffixedInt || sortKey2 is SortKey.ZeroPrefixedInt)) return 1

        // Mirror of the plain-versus-suffixed case: 25B follows 25 but precedes 26.
        if (sortKey1 is SortKey.SuffixedInt && sortKey2 is SortKey.PureInt) {
            return if (sortKey1.intValue == sortKey2.intValue) {
                1
            } else {
                sortKey1.intValue.compareTo(sortKey2.intValue)
            }
        }

        // Suffixed numbers come before words and prefixed numbers, matching the rule for plain
        // numbers.
        if (sortKey1 is SortKey.SuffixedInt && (sortKey2 is SortKey.PureString || sortKey2 is SortKey.PrefixedInt)) return -1

        // Equal numbers fall back to the suffix text, so 25A precedes 25B; otherwise the value
        // decides, so 9Z precedes 10A.
        if (sortKey1 is SortKey.SuffixedInt && sortKey2 is SortKey.SuffixedInt) {
            return if (sortKey1.intValue == sortKey2.intValue) {
                sortKey1.suffix.compareTo(sortKey2.suffix)
            } else {
                sortKey1.intValue.compareTo(sortKey2.intValue)
            }
        }

        if (sortKey1 is SortKey.SuffixedInt && sortKey2 is SortKey.ZeroPrefixedInt) return 1

        // Numbers with a leading zero come first.
        if (sortKey1 is SortKey.ZeroPrefixedInt && (sortKey2 is SortKey.PureInt || sortKey2 is SortKey.PureString || sortKey2 is SortKey.PrefixedInt || sortKey2 is SortKey.SuffixedInt)) return -1

        if (sortKey1 is SortKey.ZeroPrefixedInt && sortKey2 is SortKey.ZeroPrefixedInt) return sortKey1.intValue.compareTo(sortKey2.intValue)

        return 0
    }
}
