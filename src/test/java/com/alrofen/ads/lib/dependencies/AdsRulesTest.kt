/*
 * Checks the ad-showing rules wired through Koin under Robolectric: the app-open ad counters kept
 * by AdsLocalDataStorageProvider, the return-to-foreground flow that logs why an open ad is or is
 * not shown, the collapsible banner's state, and whether ads are enabled at all.
 * Purchases.paidUntilForTesting turns the user into a paid one, and unpaid resets it after each
 * test so the next test starts unpaid. The counters live in storage that the app's own start-up
 * also touches, so the tests raise values up to thresholds instead of assuming a fresh count.
 */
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
        // With the counter at exactly 4 the minimum is not met; one more increment, to 5, meets
        // it.
        assertFalse(openAds.hasMinimalAperturesCounterBeenReached())
        storage.incrementAperturesCounter()
        assertTrue(openAds.hasMinimalAperturesCounterBeenReached())

        // Six hours is 21,600,000 ms. A last showing at now minus 6 h plus 1 min, which is 5 h 59
        // min ago, is too recent; one minute past six hours is enough.
        val sixHours = 6L * 3600 * 1000
        val now = get<ClockProvider>(ClockProvider::class.java).currentInstant().toEpochMilli()
        storage.setLastTimeShownMillis(now - sixHours + 60_000)
        assertFalse(openAds.hasPeriodBetweenAdsReached())
        storage.setLastTimeShownMillis(now - sixHours - 60_000)
        assertTrue(openAds.hasPeriodBetweenAdsReached())
    }

    @Test
    fun returningToTheForegroundAsksForTheOpenAdExceptOverAnExcludedScreen() {
        val events = mutableListOf<String>()
        // Events are recorded by name only and the parameter of logWithParam is dropped, so the
        // waits below match on event names.
        app.analytics.Analytics.setEventLogger(object : app.analytics.EventLogger {
            override fun logWithParam(eventName: String, eventParam: String) { events += eventName }
            override fun log(eventName: String) { events += eventName }
        })
        // The manifest's start-up provider, as the system would create it, starts the process lifecycle.
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.cyrivo.free.madrid.androidx-startup")
        val storage = get<AdsLocalDataStorageProvider>(AdsLocalDataStorageProvider::class.java)
        // Raised to at least 5 so the opening minimum from the first test is already met before
        // any screen appears.
        while (storage.getAperturesCounter() < 5) storage.incrementAperturesCounter()
        // Waits until AdsProvider reports it is configured before any activity is started.
        testing.settle { get<ads.providers.AdsProvider>(ads.providers.AdsProvider::class.java).isConfigured() }

        // The consent screen is excluded: no ad over it.
        val consent = org.robolectric.Robolectric.buildActivity(com.alrofen.gdpr.lib.ui.ConsentActivity::class.java,
            android.content.Intent().putExtra("EXTRA_GET_CURRENT_STATUS", true)).setup()
        testing.settle { "aoa_no_show_excluded_activity" in events }
        consent.pause().stop()
        // The app leaves the foreground, then comes back on a section: the ad is asked for (the stand-in SDK has none).
        testing.settle { androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState == androidx.lifecycle.Lifecycle.State.CREATED }
        // Cleared so the next wait only sees events logged after the return.
        events.clear()
        org.robolectric.Robolectric.buildActivity(com.cyrivo.free.madrid.app.ui.busemt.BusEmtSectionActivity::class.java).setup()
        testing.settle { "aoa_no_show_null_ad" in events }
    }

    @Test
    fun theCollapsibleBannerAsksForItsUnitUnlessTheUserIsAdsFree() {
        // Gets the view model for the DefaultBanner unit from Koin and waits until its state
        // leaves Loading, returning that state.
        fun bannerState(): ads.viewmodel.CollapsibleBannerViewModel.CollapsibleBannerState {
            val banner = get<ads.viewmodel.CollapsibleBannerViewModel>(ads.viewmodel.CollapsibleBannerViewModel::class.java, null) {
                org.koin.core.parameter.parametersOf(ads.config.AdUnit.DefaultBanner)
            }
            testing.settle { banner.uiState.value != ads.viewmodel.CollapsibleBannerViewModel.CollapsibleBannerState.Loading }
            return banner.uiState.value
        }
        assertTrue(bannerState() is ads.viewmodel.CollapsibleBannerViewModel.CollapsibleBannerState.AdRequired)
        // The paid date is one hour ahead, so the user counts as ads-free for the rest of the
        // test.
        Purchases.paidUntilForTesting = Date(System.currentTimeMillis() + 3600_000)
        assertEquals(ads.viewmodel.CollapsibleBannerViewModel.CollapsibleBannerState.AdNotRequired, bannerState())
    }

    /**
     * Built with ads enabled and test ads off, taking its collaborators from Koin. It is called
     * fresh for each check, after the paid or legacy state has been set.
     */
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
        // For an unpaid user without a legacy licence, the DataSource from Koin reports ads
        // enabled.
        assertTrue(runBlocking { get<DataSource>(DataSource::class.java).checkEnabled() })

        Purchases.paidUntilForTesting = Date(System.currentTimeMillis() + 3600_000)
        assertEquals(false, runBlocking { adsConfiguration().checkEnabled() })
        // Reset before the legacy case, so the next false can only come from the legacy licence
        // flag.
        Purchases.paidUntilForTesting = null

        get<PurchasesStatusCache>(PurchasesStatusCache::class.java).setLegacyLicenseUser(true)
        assertEquals(false, runBlocking { adsConfiguration().checkEnabled() })
    }
}
