/*
 * Starts BusCrtmSectionActivity twice, once unpaid and once with Purchases.paidUntilForTesting an
 * hour ahead, and checks the ads container. For the unpaid user it gets a positive height and
 * stays visible; for the paid user both it and its divider become GONE. unpaid clears the paid
 * date after the test.
 */
package com.alrofen.ads.lib.ui

import android.view.View
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.buscrtm.BusCrtmSectionActivity
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.settle
import testing.useStandInServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SimpleAdsActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @After
    fun unpaid() {
        Purchases.paidUntilForTesting = null
    }

    @Test
    fun aSectionKeepsRoomForTheBannerUnlessTheUserIsAdsFree() {
        val shown = Robolectric.buildActivity(BusCrtmSectionActivity::class.java).setup().get()
        // The height is awaited rather than read straight after setup, and a positive height is
        // the sign that room was kept.
        settle { shown.findViewById<View>(R.id.adsContainer).layoutParams.height > 0 }
        assertTrue(shown.findViewById<View>(R.id.adsContainer).visibility == View.VISIBLE)

        Purchases.paidUntilForTesting = Date(System.currentTimeMillis() + 3600_000)
        val adsFree = Robolectric.buildActivity(BusCrtmSectionActivity::class.java).setup().get()
        settle { adsFree.findViewById<View>(R.id.adsContainer).visibility == View.GONE }
        assertTrue(adsFree.findViewById<View>(R.id.adsDivider).visibility == View.GONE)
    }
}
