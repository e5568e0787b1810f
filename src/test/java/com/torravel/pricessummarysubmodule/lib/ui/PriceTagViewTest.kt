/*
 * Checks PriceTagView against the hourly prices that PricesEndpoints gives for today in the
 * Europe/Madrid zone. The tag must show the day's average price, and a click must open a dialog
 * with the highest price, the lowest price and the date. The expected texts are computed from the
 * same price list, so the test holds whatever prices that list contains.
 */
package com.torravel.pricessummarysubmodule.lib.ui

import android.view.View
import android.widget.TextView
import com.torravel.pricessummarysubmodule.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.PricesEndpoints
import testing.themedActivity
import testing.settle
import testing.useStandInServer
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class PriceTagViewTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("functions_base_url")
        }
    }

    @Test
    fun theTagShowsTodaysAveragePriceAndOpensTheDaysSummary() {
        val activity = themedActivity()
        val tag = PriceTagView(activity)
        activity.setContentView(tag)

        // Today is taken in the Europe/Madrid zone, so close to midnight the date can differ from
        // the machine's own.
        val today = LocalDate.now(ZoneId.of("Europe/Madrid"))
        val prices = PricesEndpoints.hourlyPrices(today)
        val format = DecimalFormat("0.##")
        // The average is rounded to four decimals first, and DecimalFormat 0.## then keeps at most
        // two: 0.12345 becomes 0.1235 and then 0.12.
        val average = format.format(Math.round(prices.average() * 10000) / 10000.0)
        // The tag is read only once it has become visible.
        settle { tag.visibility == View.VISIBLE }
        assertEquals("$average€", tag.findViewById<TextView>(R.id.tagText).text.toString())

        tag.performClick()
        // The ?. calls keep the condition false until the dialog exists and its totalText has been
        // filled.
        settle { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.totalText)?.text?.isNotEmpty() == true }
        val sheet = ShadowDialog.getLatestDialog()
        // totalText holds the maximum, shippingText the minimum, and priceText the date as
        // LocalDate.toString writes it.
        assertEquals("${format.format(prices.max())}€", sheet.findViewById<TextView>(R.id.totalText).text.toString())
        assertEquals("${format.format(prices.min())}€", sheet.findViewById<TextView>(R.id.shippingText).text.toString())
        assertEquals(today.toString(), sheet.findViewById<TextView>(R.id.priceText).text.toString())
    }
}
