/*
 * Formats chart values as euro-per-litre prices with two decimals and half-even rounding, e.g.
 * 1.5f becomes "1.50€/L".
 */
package fuel.price

import java.math.BigDecimal
import java.math.RoundingMode

import com.github.mikephil.charting.formatter.ValueFormatter

class FuelPriceFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return BigDecimal(value.toDouble())
                .setScale(2, RoundingMode.HALF_EVEN)
                .toString() + "\u20ac/L"
    }
}
