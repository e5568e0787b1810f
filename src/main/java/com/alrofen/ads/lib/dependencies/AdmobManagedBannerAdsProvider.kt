/*
 * Supplies anchored adaptive banner views for the managed ad unit, but only when the loaded
 * configuration has showAds set. initBannerAdsProvider caches the configuration in the background.
 * getAdView uses that cache or loads the configuration itself, so it works whether or not init has
 * finished. Each call builds a new AdView sized to the requested width and starts loading it at
 * once. The listener only logs the outcome.
 */
package com.alrofen.ads.lib.dependencies

import android.app.Application
import app.coroutine.DataSource
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import ads.config.SimpleAdsConfiguration
import ads.providers.BannerAdsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Log2
import kotlin.coroutines.CoroutineContext

class AdmobManagedBannerAdsProvider(
    private val application: Application,
    private val adsConfigurationProvider: DataSource,
    private val admobBannerAdUnitsConfig: AdmobBannerAdUnitsConfig,
) : BannerAdsProvider, CoroutineScope {

    /**
     * With a SupervisorJob, a failed configuration load does not cancel this scope's other
     * coroutines.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job


    /**
     * Null until the first load completes. It is never reset afterwards, so a configuration loaded
     * later is not picked up.
     */
    private var savedAdsConfiguration: SimpleAdsConfiguration? = null

    private fun buildAdRequest(adsConfiguration: SimpleAdsConfiguration): AdRequest {
        return AdRequest.Builder()
            .build()
    }


    override fun initBannerAdsProvider() {
        // launch returns immediately, so getAdView may run before the configuration is stored.
        launch {
            savedAdsConfiguration = adsConfigurationProvider.loadData()
        }
    }

    override suspend fun getAdView(adWidth: Int): AdView? {
        // Loads the configuration here if initBannerAdsProvider has not stored it yet
        if (savedAdsConfiguration == null) {
            savedAdsConfiguration = adsConfigurationProvider.loadData()
        }
        // When showAds is false, no view is created and the method falls through to return null.
        savedAdsConfiguration?.let { adsConfiguration ->
            if (adsConfiguration.showAds) {
                return AdView(application).apply {
                    // Takes the width in dp and lets the SDK choose the banner height for the
                    // current orientation.
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        application,
                        adWidth,
                    )
                    setAdSize(adSize)
                    adUnitId = admobBannerAdUnitsConfig.adUnitAdmobManagedBanner
                    adListener = ManagedBannerAdListener()
                    // Loading is asynchronous, so the view is returned before the ad arrives, and
                    // the result only reaches the logging listener.
                    loadAd(buildAdRequest(adsConfiguration))
                }
            }
        }

        return null
    }


    /**
     * Logs load success or failure under the "BannerAds" tag, including the error code and
     * message. It does not retry.
     */
    class ManagedBannerAdListener : AdListener() {
        override fun onAdLoaded() {
            Log2.instance.d2("BannerAds", "Managed Ad loaded")
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log2.instance.d2(
                "BannerAds",
                "Managed Ad failed to load: ${adError.code} - ${adError.message}",
            )
        }
    }

    companion object
}
