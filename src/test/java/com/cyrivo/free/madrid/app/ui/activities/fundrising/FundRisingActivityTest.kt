/*
 * Checks that the donation screen lists two purchasable items and that an attempt to buy one ends
 * with a failure toast. The first row's texts are compared in order, including one empty text
 * view, and the buy button is clicked on the second row.
 */
package com.cyrivo.free.madrid.app.ui.activities.fundrising

import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.settle
import testing.shownTexts

@RunWith(RobolectricTestRunner::class)
class FundRisingActivityTest {
    @Test
    fun theStoresDonationsAreListedAndABuyEndsUnpaid() {
        val activity = Robolectric.buildActivity(FundRisingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        settle { list.childCount == 2 }
        // The price text uses a comma as the decimal sign and puts the euro sign after the amount.
        assertEquals(listOf("Proud commuter", "Buy the developers a coffee", "", "Donate 0,99 €"), shownTexts(list.getChildAt(0)))
        list.getChildAt(1).findViewById<android.view.View>(R.id.purchaseIb).performClick()
        // The toast is read right after the click, so the failure has to be reported before the
        // click returns.
        assertEquals("The purchase could not be made", ShadowToast.getTextOfLatestToast())
    }
}
