/*
 * Loads the ads configuration in a main-thread coroutine as soon as the object is built, and only
 * when it enables ads sets the test-device request configuration, starts the Mobile Ads SDK and
 * sets the ad volume. The SDK's completion callback measures how long startup took, marks the
 * provider configured, then initialises the app-open, banner and native parts in that order. Those
 * three interfaces are delegated to objects fetched from Koin while the constructor runs, so they
 * must be registered before this class is created. If showAds is false, the SDK is never started
 * and isConfigured keeps returning false.
 */
package com.alrofen.ads.lib.dependencies

import android.app.Application
import android.os.SystemClock
import app.coroutine.DataSource
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import ads.providers.AdsProvider
import ads.providers.AppOpenAdsProvider
import ads.providers.BannerAdsProvider
import ads.providers.NativeAdsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Log2
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import kotlin.coroutines.CoroutineContext

class AdmobAdsProvider(
    private val application: Application,
    private val adsConfigurationProvider: DataSource
) : AdsProvider, AppOpenAdsProvider by Companion.getFromScope(),
    BannerAdsProvider by Companion.getFromScope(), NativeAdsProvider by Companion.getFromScope(),
    CoroutineScope {

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the scope or its other
     * children.
     */
    private val job = SupervisorJob()
    /**
     * A new context is built on each access, but it always uses the same job, so every launch runs
     * on the main thread as a child of that job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    init {

        launch {
            // elapsedRealtime is monotonic and ignores wall-clock changes, so the duration logged
            // in adsProviderLoaded stays valid.
            val adProviderLoadTimeStart = SystemClock.elapsedRealtime()

            Log2.instance.e2("Loading AdsProvider2")
            val adsConfiguration = adsConfigurationProvider.loadData()

            // When ads are off, nothing below runs, so the three delegate init methods are never
            // called.
            if (adsConfiguration.showAds) {

                val configuration = RequestConfiguration.Builder()
                    .setTestDeviceIds(
                        listOf(
                            "072727D084BBBC88EA37914E236945C1",
                            "B94258A439FF2026E59F89E119B908FF",
                            "7CF3807657BE529C039BE315A58DACD2",
                            "A9903D885040AF2C8939371376A10B9B",
                            "5953E869C6AA8E10B46D6E1C4A83C57D",
                            "B3EEABB8EE11C2BE770B684D95219ECB",
                        )
                    )
                    .build()

                // The test-device list is applied before initialize so it is already in place when
                // the SDK starts.
                MobileAds.setRequestConfiguration(configuration)

                MobileAds.initialize(application.applicationContext) {
                    // The callback passes this instance and the SDK's InitializationStatus on to
                    // adsProviderLoaded.
                    adsProviderLoaded(adProviderLoadTimeStart, this@AdmobAdsProvider, it)
                }
                // This runs as soon as initialize has been called, not after initialization
                // completes.
                MobileAds.setAppVolume(0.5f)
            }
        }
    }

    /** Set once the ads SDK has finished initialising. */
    @Volatile
    private var configured = false

    override fun isConfigured(): Boolean = configured

    /** An app-open ad may show: enough openings and enough time since the last one. */
    override fun isAvailable(): Boolean = hasMinimalAperturesCounterBeenReached() && hasPeriodBetweenAdsReached()

    override fun cacheOpenAd() = loadAppOpenAd()

    override fun isOpenAdCached(): Boolean = isOpenAdAvailable()

    override fun onLoadingFinished() = showOpenAdIfAvailable()

    /**
     * adsProvider is always this same instance, passed in from the init callback.
     */
    private fun adsProviderLoaded(
        adProviderLoadTimeStart: Long,
        adsProvider: AdmobAdsProvider,
        it: InitializationStatus
    ) {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        // Example: a start of 10000 and a current value of 10450 give 450 ms.
        val initTimeMillis = currentTimeMillis - adProviderLoadTimeStart
        Log2.instance.e2("AdsProvider Ready in $initTimeMillis ms")
        // The flag is set before the delegates are initialised, so isConfigured can already return
        // true while their init calls are still running.
        configured = true
        adsProvider.initOpenAppAdsProvider()
        adsProvider.initBannerAdsProvider()
        adsProvider.initNativeAdsProvider()
    }

    /**
     * The companion is the KoinComponent receiver for getFromScope in the delegation clauses.
     */
    companion object : KoinComponent {
        //Koin magic hack
        @OptIn(KoinInternalApi::class)
        private inline fun <reified T : Any> KoinComponent.getFromScope(): T {
            // The companion implements only KoinComponent, not KoinScopeComponent, so lookups from
            // it take the else branch and resolve from Koin's root scope.
            return when (this) {
                is KoinScopeComponent -> scope.get()
                else -> getKoin().scopeRegistry.rootScope.get()
            }
        }
    }
}
