package com.alrofen.ads.lib.dependencies

import ads.providers.AdsLocalDataStorageProvider
import ads.providers.AppOpenAdsProvider
import app.coroutine.DataSource
import app.transit.domain.AuthRepository
import app.transit.domain.ClockProvider
import com.cyrivo.free.madrid.app.dependencies.AdsConfigurationProvider
import com.revenuecat.purchases.Purchases
import consent.ConsentRepository
import datasources.PurchasesStatusCache
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import purchases.PurchasesProvider
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AdsRulesTest {
    @After
    fun unpaid() {
        Purchases.paidUntilForTesting = null
    }

    @Test
    fun theAppOpenAdWaitsForTheFifthOpeningAndSixHoursAfterTheLastOne() {
        val openAds = get<AppOpenAdsProvider>(AppOpenAdsProvider::class.java)
        val storage = get<AdsLocalDataStorageProvider>(AdsLocalDataStorageProvider::class.java)
        // The app's own start may already have counted an opening.
        while (storage.getAperturesCounter() < 4) storage.incrementAperturesCounter()
        assertFalse(openAds.hasMinimalAperturesCounterBeenReached())
        storage.incrementAperturesCounter()
        assertTrue(openAds.hasMinimalAperturesCounterBeenReached())

        val sixHours = 6L * 3600 * 1000
        val now = get<ClockProvider>(ClockProvider::class.java).currentInstant().toEpochMilli()
        storage.setLastTimeShownMillis(now - sixHours + 60_000)
        assertFalse(openAds.hasPeriodBetweenAdsReached())
        storage.setLastTimeShownMillis(now - sixHours - 60_000)
        assertTrue(openAds.hasPeriodBetweenAdsReached())
    }

    private fun adsConfiguration() = AdsConfigurationProvider(
        authenticator = get(AuthRepository::class.java),
        gdprProvider = get(ConsentRepository::class.java, named("GDPR_REMOTE_PROVIDER")),
        purchasesProvider = get(PurchasesProvider::class.java),
        areAdsEnabled = true,
        showTestAds = false,
        purchasesStatusCache = get(PurchasesStatusCache::class.java)
    )

    @Test
    fun adsShowUnlessTheUserIsAdsFreeOrHoldsAnEarlierLicence() {
        assertTrue(runBlocking { get<DataSource>(DataSource::class.java).checkEnabled() })

        Purchases.paidUntilForTesting = Date(System.currentTimeMillis() + 3600_000)
        assertEquals(false, runBlocking { adsConfiguration().checkEnabled() })
        Purchases.paidUntilForTesting = null

        get<PurchasesStatusCache>(PurchasesStatusCache::class.java).setLegacyLicenseUser(true)
        assertEquals(false, runBlocking { adsConfiguration().checkEnabled() })
    }
}
