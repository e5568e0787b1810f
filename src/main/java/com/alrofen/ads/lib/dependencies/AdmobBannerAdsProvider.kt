/*
 * Loads AdMob banner views into a state flow, first from a single starting ad unit and then
 * through a cascade of ad units ordered by price floor. initBannerAdsProvider loads the ads
 * configuration, measures the screen width and registers a process lifecycle observer. It then
 * loads the first banner, whose completion starts the first cascade and a one-minute ticker. On
 * each tick the configuration is reloaded: a new cascade starts if none is running, or the banner
 * is removed when showAds turns false. The ticker runs only while the process is in the
 * foreground, and every coroutine runs on the main dispatcher, so the mutable flags and views are
 * touched from a single thread.
 */
package com.alrofen.ads.lib.dependencies

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import ads.config.SimpleAdsConfiguration
import ads.providers.BannerAdsProvider
import result.Failure
import result.Success
import app.coroutine.DataSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Log2

class AdmobBannerAdsProvider(
    private val application: Application,
    private val adsConfigSource: DataSource,
    private val adUnitSource: AdmobBannerAdUnitsConfig,
) : BannerAdsProvider, CoroutineScope {
    // UTILS
    private val scope = SupervisorJob()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the ticker or the other
     * loads.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + scope
    /**
     * True between the process lifecycle's onStart and onStop.
     */
    private var inForeground = false
    // END UTILS

    // CONFIGS
    private var initialized = false
    /**
     * Set once the first banner attempt finishes, even when it failed. A return to the foreground
     * restarts the ticker only after this is set.
     */
    private var firstBannerLoaded = false
    /**
     * True from startCascade until a floor fills or the last floor fails, so ticks do not start a
     * second, overlapping cascade.
     */
    private var cascadeActive = false
    private lateinit var savedAdsConfiguration: SimpleAdsConfiguration

    // Emits an increasing tick number once a minute while this scope is active.
    private fun createTickerFlow(): Flow<Int> =
        flow {
            var index = 0
            // Checks the provider's scope, not the collecting job. Cancelling tickerJob still ends
            // the loop, because delay is cancellable.
            while (this@AdmobBannerAdsProvider.isActive) {
                index++
                emit(index)
                // The first value is emitted before any delay, so every startTicker runs onTick at
                // once.
                delay(60000L)
            }
        }

    /**
     * Replaced by each startTicker. stopTicker cancels it but keeps the reference.
     */
    private var tickerJob: Job? = null

    /**
     * The banner currently on offer, or null when none has loaded or ads were turned off.
     */
    private val bannerState = MutableStateFlow<AdView?>(null)

    private suspend fun loadAdSuspend(
        adView: AdView,
        adRequest: AdRequest
    ): result.Result<AdView, LoadAdError> {
        // The listener is attached before loadAd so no callback is missed. The coroutine resumes
        // only from a listener callback and is not cancellable while waiting.
        return suspendCoroutine { continuation ->
            adView.adListener = AdLoadListener(continuation, adView)
            adView.loadAd(adRequest)
        }
    }

    private fun startCascade() {
        Log2.d2(TAG, "initCascade called")
        cascadeActive = true
        loadAdForFloor(0)
    }

    private fun onTick(session: Int) {
        // The session parameter is the tick index within the current ticker, while tickSession
        // counts ticker restarts.
        Log2.d2(TAG, "Flow Session $tickSession, Tick $session")
        launch {
            // Reloaded on every tick, so a change to showAds takes effect within about a minute.
            savedAdsConfiguration = adsConfigSource.loadData()
            if (!cascadeActive && savedAdsConfiguration.showAds) {
                startCascade()
            } else if (!savedAdsConfiguration.showAds) {
                Log2.d2(TAG, "Removing Banners, showAds = false")
                stopTicker()
                // The state is cleared before the old view is destroyed, so the flow never holds a
                // destroyed view.
                val removedBanner = bannerState.value
                bannerState.emit(null)
                removedBanner?.destroy()
            } else {
                Log2.d2(TAG, "Not necessary to start cascade")
            }
        }
    }

    /**
     * onTick only launches a new coroutine, so emit returns at once and the configuration load
     * never delays the next tick.
     */
    private inner class TickCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            onTick(value)
        }
    }

    private var tickSession = 0

    private fun startTicker() {
        Log2.d2(TAG, "startTicker called")
        tickSession++
        tickerJob?.cancel()
        tickerJob = launch {
            createTickerFlow()
                .collect(TickCollector())
        }
    }

    private fun stopTicker() {
        Log2.d2(TAG, "stopTicker called")
        // Stops future ticks only. A cascade already in flight keeps loading.
        tickerJob?.cancel()
    }

    private inner class ForegroundObserver() : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            inForeground = true
            Log2.d2(TAG, "AdmobAdsProvider onAppForegrounded, isInitialized: $initialized")
            // savedAdsConfiguration is always set here, because the observer is added only after
            // the configuration loads.
            if (initialized) {
                val showAds = savedAdsConfiguration.showAds
                // Registering the observer replays onStart if the app is already started. At that
                // point firstBannerLoaded is still false, so no ticker starts.
                if (showAds && firstBannerLoaded) {
                    startTicker()
                }
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            inForeground = false
            Log2.d2(TAG, "AdmobAdsProvider onAppBackgrounded")
            stopTicker()
        }
    }

    private fun buildAdRequest(): AdRequest {
        val adRequest = AdRequest.Builder().build()
        return adRequest
    }

    companion object {
        private const val TAG = "BannerAds"
        /**
         * Floors run from highest to lowest, and each index matches the same index in
         * adUnitSource.adUnitFloorList. That list needs at least 14 entries.
         */
        private val floors = listOf(
            4.0,3.0,2.0,1.5,1.0,0.7,0.5,0.35,0.2,0.1,0.08,0.06,0.04,0.0
        )
        fun getFloors(): List<Double> = floors

    }

    /**
     * Width in dp for the adaptive banner size. It stays 0 until initBannerAdsProvider measures
     * the screen.
     */
    private var adWidth = 0
    fun setAdWidth(width: Int) {
        adWidth = width
    }

    // Requests the ad unit for the given floor; on failure moves on to the next lower floor.
    private fun loadAdForFloor(floorIndex: Int) {
        Log2.d2(TAG, "getAdViewForFloorIndex $floorIndex ${floors[floorIndex]}}" )
        val adView = AdView(application)
        val initialAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(application, adWidth)
        adView.adSize = initialAdSize
        adView.adUnitId = adUnitSource.adUnitFloorList[floorIndex]
        // Each failure destroys its view and launches the next floor. Floor 0 (4.0) falls to floor
        // 1 (3.0), and so on down to floor 13 (0.0). If the last floor fails, the cascade ends and
        // the next tick starts again at floor 0.
        launch {
            when(val result = loadAdSuspend(
                adView, buildAdRequest()
            )) {
                is Success -> {
                    Log2.d2(TAG, "Cascade Success for floor ${getFloors()[floorIndex]}")
                    cascadeActive = false
                    val previousBanner = bannerState.value
                    // The new view is published before the old one is destroyed.
                    bannerState.value = adView
                    previousBanner?.destroy()
                }
                is Failure -> {
                    Log2.d2(TAG, "Cascade failure for floor ${getFloors()[floorIndex]} - ${result.error.code} - ${result.error.message}")
                    adView.destroy()
                    if (floorIndex != getFloors().lastIndex) {
                        loadAdForFloor(floorIndex + 1)
                    } else {
                        cascadeActive = false
                    }
                }
            }
        }
    }

    /**
     * Whether the starting ad unit succeeds or fails, a cascade and the ticker follow. A filled
     * floor then replaces this first banner.
     */
    private fun loadFirstBanner() {
        Log2.d2(TAG, "getFirstBanner called")
        val adView = AdView(application)
        val initialAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(application, adWidth)
        Log2.d2(TAG, "AdView Height: ${initialAdSize.height}dp - ${initialAdSize.getHeightInPixels(application.applicationContext)}px")
        adView.adSize = initialAdSize
        adView.adUnitId = adUnitSource.adUnitFirstBanner
        Log2.d2(TAG, "onAd requesting initial ad with floor 0.00")
        launch {
            when(val result = loadAdSuspend(
                adView, buildAdRequest()
            )) {
                is Success -> {
                    Log2.d2(TAG, "Initial Banner success")
                    // result.value is the same adView that was passed to loadAdSuspend.
                    bannerState.value = result.value
                }
                is Failure -> {
                    Log2.d2(TAG, "Initial Banner error - ${result.error.code} - ${result.error.message}")
                    adView.destroy()
                }
            }
            firstBannerLoaded = true
            startCascade()
            startTicker()
        }
    }

    override fun initBannerAdsProvider() {
        // Set at once, before the configuration arrives.
        initialized = true
        Log2.d2(TAG, "initBannerAdsProvider")
        launch {
            savedAdsConfiguration = adsConfigSource.loadData()
            setAdWidth(calculateAdWidth())
            Log2.d2(TAG, "Obtained first adsConfiguration: $savedAdsConfiguration")
            if (savedAdsConfiguration.showAds) {
                val observer = ForegroundObserver()
                ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
                loadFirstBanner()
            } else {
                Log2.d2(TAG, "Show ads false")
            }
        }
    }
    /**
     * Converts the screen width from pixels to dp and truncates it. For example, 1080 px at
     * density 2.625 gives 411.43, which becomes 411.
     */
    private fun calculateAdWidth(): Int {
        val display = (application.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        val adWidthPixels = outMetrics.widthPixels.toFloat()

        val adWidth = (adWidthPixels / density).toInt()
        Log2.d2(TAG, "Calculated First AdWidth: $adWidthPixels $adWidth")
        return adWidth
    }

    /**
     * Bridges the AdMob callbacks to the suspended loadAdSuspend call.
     */
    private class AdLoadListener(
        val continuation: Continuation<result.Result<AdView, LoadAdError>>,
        val view: AdView) : AdListener() {
        /**
         * Guards against a second callback. Resuming a continuation twice throws
         * IllegalStateException.
         */
        private var resumed = false

        override fun onAdFailedToLoad(error: LoadAdError) {
            if (resumed) return
            resumed = true
            continuation.resume(Failure(error))
        }

        override fun onAdLoaded() {
            if (resumed) return
            resumed = true
            continuation.resume(
                Success(view)
            )
        }
    }

    override suspend fun getAdView(adWidth: Int): AdView? {
        return null
    }
}
