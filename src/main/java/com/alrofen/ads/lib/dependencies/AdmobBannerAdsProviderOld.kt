/*
 * Keeps one AdMob anchored adaptive banner alive across SimpleAdsActivity screens and refreshes it
 * through a cascade of ad units ordered by descending floor. initBannerAdsProvider loads the
 * configuration and registers for process and activity lifecycle events, but only when showAds is
 * true. The first qualifying resume fixes the banner width, shows a banner from the first-banner
 * unit at once, and starts the cascade, which walks the floors until one loads and then swaps that
 * view in. A 20-second timer restarts the cascade whenever no pass is running; backgrounding stops
 * the timer and foregrounding restarts it once a cascade has begun. getAdView always returns null,
 * so a banner reaches the screen only by moving bannerView into the current activity's
 * adsContainer.
 */
package com.alrofen.ads.lib.dependencies

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.coroutine.DataSource
import ads.config.SimpleAdsConfiguration
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Log2
import ads.providers.BannerAdsProvider

/**
 * The shared fields are read and written from coroutines launched on Dispatchers.Main and from a
 * timer observed on the main thread.
 */
class AdmobBannerAdsProviderOld(
    private val application: Application,
    private val configRepository: DataSource,
    private val adUnitIds: AdmobBannerAdUnitsConfig
) : BannerAdsProvider, CoroutineScope, Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * A pass starts at index 0 (4.0) and ends after a failure at lastIndex 13 (0.0). The floor
     * values are only logged; the ad unit at the same index decides what is requested.
     */
    companion object {
        // Floors tried in order by the cascade, one ad unit per floor
        val floors = listOf(
            4.0,
            3.0,
            2.0,
            1.5,
            1.0,
            0.7,
            0.5,
            .35,
            .2,
            0.1,
            0.08,
            0.06,
            0.04,
            0.0
        )
    }

    /**
     * Holds at most one timer subscription, because initTimerTick disposes the old one before it
     * assigns a new one.
     */
    private var timerDisposable: Disposable? = null

    /**
     * True from the start of a pass until one floor loads or the last floor fails. It stops the
     * timer and onActivityResumed from starting overlapping passes.
     */
    private var cascadeRunning = false

    /**
     * Exceptions thrown inside launch blocks, for example from loadData, are logged here instead
     * of propagating.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log2.instance.d2(
                "BannerAds_ERROR",
                " ${throwable.message}",
                throwable
            )
        }
    /**
     * Launched blocks run on the main thread, where the views are touched.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + exceptionHandler

    /**
     * Stays null until the first qualifying resume, and is reset to null when a
     * non-SimpleAdsActivity resumes. After a reset, the next SimpleAdsActivity can start a fresh
     * cascade.
     */
    private var activity: SimpleAdsActivity? = null
    /**
     * Holds the width taken from the first activity's adWidth. It sizes every banner and decides
     * which activities may show it.
     */
    private var containerId = 0
    /**
     * Starts as the initial banner, and each cascade winner replaces it.
     */
    private var bannerView: AdView? = null

    /**
     * An AdView can have only one parent, so the banner is detached from the previous activity's
     * container before it is added to this one.
     */
    private fun updateCurrentActivity() {

        activity?.let {
            Log2.instance.d2("BannerAds", "updateCurrentActivity ${it.localClassName}")
            // With containerId 360, an activity whose adWidth is 411 is left untouched, because
            // the banner was sized for 360.
            if (it.adWidth != containerId || it.isFinishing) {
                return
            }
            // The container is emptied even when bannerView is null.
            it.adsContainer.removeAllViews()
            bannerView?.let { adView ->
                if (adView.parent != null) {
                    val parent = adView.parent as ViewGroup
                    parent.removeView(adView)
                }

                it.adsContainer.addView(adView)
            }


        }


    }


    fun setContainerId(id: Int) {
        containerId = id
    }

    override suspend fun getAdView(adWidth: Int): AdView? {
        return null
    }

    override fun initBannerAdsProvider() {
        Log2.instance.d2("BannerAds", "initBannerAdsProvider")
        // Callbacks are registered only after this first load, so the lateinit
        // savedAdsConfiguration is already set before any callback or tick reads it. When showAds
        // is false, nothing is registered here.
        launch {
            savedAdsConfiguration = configRepository.loadData()
            Log2.instance.d2("BannerAds", "Obtained first adsConfiguration: $savedAdsConfiguration")
            if (savedAdsConfiguration.showAds) {
                Log2.instance.d2("BannerAds", "Show Ads TRUE")
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@AdmobBannerAdsProviderOld)
                application.registerActivityLifecycleCallbacks(this@AdmobBannerAdsProviderOld)
            } else {
                Log2.instance.d2("BannerAds", "Show Ads False")
            }
        }
    }

    /**
     * Binds the given index into both callbacks, so each one learns which floor it belongs to.
     */
    private fun createAdListener(
        index: Int, onFailed: (Int, LoadAdError) -> Unit,
        onLoaded: (Int) -> Unit
    ): AdListener {

        return object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                onFailed.invoke(index, error)
            }

            override fun onAdLoaded() {
                onLoaded.invoke(index)
            }
        }
    }

    /**
     * configuration is not read, so every request is a default AdRequest.
     */
    private fun buildAdRequest(configuration: SimpleAdsConfiguration?): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * On failure the listener recurses to index + 1, so a pass has only one floor request in
     * flight at a time. For example, if 4.0 and 3.0 fail and 2.0 loads, bannerView becomes the
     * index-2 view and the pass ends.
     */
    private fun requestAdForFloor(index: Int, configuration: SimpleAdsConfiguration) {
        Log2.instance.d2("BannerAds", "getAdViewForFloorIndex $index ${floors[index]}}")
        val floorAdView = AdView(application).apply {
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                application,
                containerId
            )
            // adUnitFloorList is read at the floor index, so it needs an entry for every index up
            // to floors.lastIndex.
            adUnitId = adUnitIds.adUnitFloorList[index]
            adListener = createAdListener(index, {
                    index, error ->
                val floor = floors[index]
                Log2.instance.d2("BannerAds", "Cascade failure for floor ${floor} - ${error.code} - ${error.message}")
                if (index != floors.lastIndex) {
                    requestAdForFloor(index + 1, configuration)
                } else {
                    // When 0.0 fails, the old banner stays, and the next tick starts again at 4.0.
                    cascadeRunning = false
                }
            }) { index ->
                Log2.instance.d2("BannerAds", "Cascade success for floor ${floors[index]}")
                cascadeRunning = false
                // this is the AdView from apply, not the provider.
                bannerView = this

                // If the current activity's adWidth differs from containerId, the new view is
                // stored but not shown.
                updateCurrentActivity()
            }
            loadAd(buildAdRequest(configuration))
        }

    }

    /**
     * This banner is attached at once, before it has loaded, so the container has a banner while
     * the cascade runs. Its listener only logs.
     */
    private fun loadInitialBanner(configuration: SimpleAdsConfiguration?) {
        Log2.instance.d2("BannerAds", "getInitialBanner")
        val initialBanner = AdView(application).apply {
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                application,
                containerId
            )
            adUnitId = adUnitIds.adUnitFirstBanner
            // The callbacks ignore the index, so floors.lastIndex only satisfies the signature.
            adListener = createAdListener(
                floors.lastIndex,
                { _, error ->
                    Log2.instance.d2("BannerAds",
                        "Initial Banner error - ${error.code} - ${error.message}")
                },
                {
                    Log2.instance.d2("BannerAds",
                        "Initial Banner success")
                }
            )

            loadAd(buildAdRequest(configuration))
        }

        Log2.instance.d2("BannerAds", "onAd requesting initial ad with floor 0.00")

        // Assigned without waiting for the load result. A cascade success later replaces it.
        bannerView = initialBanner
        updateCurrentActivity()

    }


    /**
     * The order matters. The initial banner is attached first, initialized lets onAppForegrounded
     * restart the timer, and only then is floor 0 requested and the timer begun.
     */
    private fun initCascadeAdView(configuration: SimpleAdsConfiguration) {
        Log2.instance.d2("BannerAds", "initCascadeAdView")
        cascadeRunning = true
        loadInitialBanner(configuration)

        initialized = true
        requestAdForFloor(0, configuration)

        initTimerTick()
    }

    private fun initTimerTick() {
        Log2.instance.d2("BannerAds", "initTimerTick")
        timerDisposable?.dispose()
        // The first emission comes after 20 seconds, then one every 20 seconds. Handling moves to
        // the main thread because it touches views and shared fields.
        timerDisposable = Observable.interval(20_000, TimeUnit.MILLISECONDS)
            .share()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log2.instance.d2("BannerAds", "TICK")
                if (!cascadeRunning && activity != null && savedAdsConfiguration.showAds) {
                    cascadeRunning = true
                    requestAdForFloor(0, savedAdsConfiguration)
                } else {
                    // showAds comes from the latest load in onActivityResumed. Once it is false,
                    // the timer disposes itself and the container is emptied.
                    if (!savedAdsConfiguration.showAds) {
                        Log2.instance.d2("BannerAds", "Disposing timerTick")
                        timerDisposable?.dispose()
                        activity?.adsContainer?.removeAllViews()
                    } else {
                        Log2.instance.d2("BannerAds", "Not necessary to start cascade")
                    }
                }
            }
    }


    private lateinit var savedAdsConfiguration: SimpleAdsConfiguration

    /**
     * The banner is put back by updateCurrentActivity on the next resume.
     */
    override fun onActivityPaused(activity: Activity) {
        if (activity is SimpleAdsActivity) {
            activity.adsContainer.removeAllViews()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Each resume reloads the configuration first, so switching showAds off takes effect at
        // the next resume.
        launch {
            savedAdsConfiguration = configRepository.loadData()
            Log2.instance.d2("BannerAds", "Updated savedAdsConfiguration $savedAdsConfiguration")
            // Only the first SimpleAdsActivity with ads enabled fixes the banner width and starts
            // the cascade, unless one is still running. Later ones reuse the existing banner.
            if (this@AdmobBannerAdsProviderOld.activity == null && !cascadeRunning && activity is SimpleAdsActivity && savedAdsConfiguration.showAds) {
                Log2.instance.d2("BannerAds",
                    "First onActivityStarted Ads Activity ${activity.localClassName}"
                )
                this@AdmobBannerAdsProviderOld.activity = activity
                setContainerId(activity.adWidth)
                initCascadeAdView(savedAdsConfiguration)

            } else if (activity is SimpleAdsActivity && savedAdsConfiguration.showAds) {

                Log2.instance.d2("BannerAds", "New Activity ${activity.localClassName}")


                this@AdmobBannerAdsProviderOld.activity = activity
                updateCurrentActivity()

            } else if (activity is SimpleAdsActivity && !savedAdsConfiguration.showAds) {
                Log2.instance.d2("BannerAds",
                    "Removing Ads from New Activity ${activity.localClassName}"
                )
                activity.adsContainer.removeAllViews()

            } else {
                Log2.instance.d2("BannerAds", "Not a SimpleAdsActivity")
                // While this stays null, ticks start no pass until a SimpleAdsActivity resumes.
                this@AdmobBannerAdsProviderOld.activity = null
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }


    override fun onActivityStarted(activity: Activity) {

    }


    override fun onActivityStopped(activity: Activity) {

    }

    /**
     * Set when the first cascade starts and never reset, so every later foregrounding restarts the
     * timer.
     */
    private var initialized = false

    /**
     * Clears cascadeRunning along with the timer, so a later tick or resume can start a new pass
     * even if the old pass never reported.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        Log2.instance.d2("BannerAds", "onAppBackgrounded")
        timerDisposable?.let { it1 ->
            it1.dispose()
        }
        timerDisposable = null
        cascadeRunning = false
    }

    /**
     * Before the first cascade there is no timer to restart; onActivityResumed starts it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        Log2.instance.d2("BannerAds", "onAppForegrounded")
        if (initialized) {
            initTimerTick()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}
