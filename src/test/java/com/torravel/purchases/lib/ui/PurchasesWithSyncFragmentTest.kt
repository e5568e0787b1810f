/*
 * Checks the purchase screen's two states, the plan offer and the paid status, with
 * Purchases.paidUntilForTesting deciding which one appears. It also checks that coming back from
 * the background does not start a second purchase. paidUntilForTesting is static, so unpaid resets
 * it after each test to keep one test's paid state out of the next.
 */
package com.torravel.purchases.lib.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.revenuecat.purchases.Purchases
import com.torravel.purchases.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.themedActivity
import testing.settle
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PurchasesWithSyncFragmentTest {
    @After
    fun unpaid() {
        Purchases.paidUntilForTesting = null
    }

    /**
     * commitNow adds PurchasesWithSyncFragment.newInstance(true) at once, so its views exist when
     * the activity is returned.
     */
    private fun openPremium(): AppCompatActivity {
        val activity = themedActivity()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PurchasesWithSyncFragment.newInstance(true)).commitNow()
        return activity
    }

    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun offersTheAnnualPlanWithItsMonthlyPriceAndTheSavingOverMonthly() {
        val activity = openPremium()
        // The prices are read only after the offer section has become visible.
        settle { activity.findViewById<View>(R.id.offeringInclude).visibility == View.VISIBLE }
        assertEquals("14,99 €", activity.text(R.id.yearPrice))
        // 14.99 € a year is 1.25 € a month; twelve months at 1.99 € cost 23.88 €, so the year saves 37 %.
        assertEquals("€1.25/month", activity.text(R.id.yearMonthPrice))
        assertEquals("Save 37%", activity.text(R.id.discount))
        // The package price uses a comma decimal with the euro sign after it, while the per-month
        // lines put the sign first.
        assertEquals("1,99 €", activity.text(R.id.price))
        assertEquals("1", activity.text(R.id.packageMonths))
        assertEquals("€1.99/month", activity.text(R.id.packageMonthPrice))
    }

    @Test
    fun aPaidSubscriptionShowsItsStatusInsteadOfTheOffer() {
        // 30L keeps the product a Long: 30 × 24 × 3600 × 1000 is 2,592,000,000, above Int's
        // largest value of 2,147,483,647.
        Purchases.paidUntilForTesting = Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)
        val activity = openPremium()
        settle { activity.findViewById<View>(R.id.statusInclude).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.offeringInclude).visibility)
        // Only a non-empty renew date is required; its format is not checked.
        assertEquals(false, activity.text(R.id.renewDate).isEmpty())
    }

    @Test
    fun aReturnFromTheBackgroundStartsNoSecondPurchase() {
        // The controller is kept so the screen can be paused, stopped and resumed later.
        val screen = Robolectric.buildActivity(PurchasesActivity::class.java).setup()
        val activity = screen.get()
        val offer = activity.findViewById<View>(R.id.offeringInclude)
        val loading = activity.findViewById<View>(R.id.progressPi)
        settle { offer.visibility == View.VISIBLE }
        // The store stand-in answers unpaid: the purchase fails and the page loads the offer again.
        activity.findViewById<View>(R.id.continueBtn).performClick()
        // Waiting for the loading indicator first makes the next wait see the offer come back
        // after the click, rather than the offer still shown before it.
        settle { loading.visibility == View.VISIBLE }
        settle { offer.visibility == View.VISIBLE }

        // Pausing and stopping, then restarting and resuming, plays a trip to the background and
        // back.
        screen.pause().stop()
        screen.restart().start().resume()
        // Idling the main looper runs anything the resume posted before the offer is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A second purchase would fail in turn and hide the offer while the page loads again.
        assertEquals(View.VISIBLE, offer.visibility)
    }
}
