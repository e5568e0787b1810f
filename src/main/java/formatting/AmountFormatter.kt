package formatting

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Amounts of the card balance in euros: [format] takes cents ("1250"), [formatAlternate] euros ("12.5"). */
object AmountFormatter {
    private fun euros(amount: BigDecimal): String =
        NumberFormat.getCurrencyInstance(Locale.getDefault()).apply { currency = Currency.getInstance("EUR") }.format(amount)

    fun format(cents: String): String = if (cents.isBlank()) "" else euros(BigDecimal(cents.trim()).movePointLeft(2))

    fun formatAlternate(euros: String): String = euros(BigDecimal(euros.trim()))
}
