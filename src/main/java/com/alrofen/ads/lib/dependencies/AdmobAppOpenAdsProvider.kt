/*
 * Decides when to fetch and display a full-screen app open ad on the main thread, and tracks the
 * activity it would appear over. Activity callbacks registered at construction keep
 * currentActivity up to date. A process lifecycle observer added by initOpenAppAdsProvider calls
 * showOpenAdIfAvailable each time the app comes to the foreground. Showing and fetching share the
 * same gates: a persisted opening counter of at least 5, more than six hours since the last shown
 * ad, and a loaded ad younger than four hours. refreshCachedOpenAd starts a fetch only after
 * initOpenAppAdsProvider has run, and a refresh requested earlier is remembered and replayed then.
 */
package com.alrofen.ads.lib.dependencies

import ads.config.SimpleAdsConfiguration
import app.coroutine.DataSource
import ads.providers.AdsLocalDataStorageProvider
import ads.providers.AppOpenAdsProvider
import ads.providers.OpenAdExcludedActivity
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.Analytics
import app.transit.domain.ClockProvider
import com.alrofen.transit.shared.mvp.domain.entities.contracts.ISharedOpenAppAdExcludedActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Log2
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

/**
 * Acts as its own CoroutineScope, so the fetches launched here run on the main dispatcher and are
 * tied to job.
 */
class AdmobAppOpenAdsProvider(
    private val application: Application,
    private val adsConfigurationProvider: DataSource,
    private val timeProvider: ClockProvider,
    private val adsLocalDataStorageProvider: AdsLocalDataStorageProvider,
    private val admobAppOpenAdUnitsConfig: AdmobAppOpenAdUnitsConfig,
) :
    AppOpenAdsProvider,
    CoroutineScope {

    /**
     * A SupervisorJob keeps a failure in one launched fetch from cancelling the scope and later
     * fetches.
     */
    private val job = SupervisorJob()


    /**
     * The loaded ad waiting to be shown. It is set to null when a fetch starts, when it expires,
     * after dismissal and after a failed show, so null means nothing is ready.
     */
    private var appOpenAd: AppOpenAd? = null

    /**
     * Holds the callback of the latest fetch and is replaced on every fetch.
     */
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    // Activity that's showing the app open ad.
    private var currentActivity: Activity? = null

    /**
     * Launched work and the state it touches run on the main thread, the same thread as the
     * lifecycle callbacks.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Set only by initOpenAppAdsProvider; until then refreshCachedOpenAd returns early.
     */
    private var initialized = false
    /**
     * Set by every refreshCachedOpenAd call, even before initialization, so that
     * initOpenAppAdsProvider can replay a refresh asked for earlier. Nothing in this class resets
     * it.
     */
    private var refreshRequested = false

    // Time of the last fetched ad
    private var adLoadedTimeMillis: Long = 0


    /**
     * Guards against overlapping loads and is cleared when the ad loads, fails, or showAds is
     * false. fetchStartTimeMillis uses the system clock and only feeds the load-duration log.
     */
    private var fetchInProgress = false
    private var fetchStartTimeMillis = 0L

    /**
     * Runs once per instance: it registers activity callbacks for the application's lifetime and
     * bumps the persisted opening counter.
     */
    init {
        Log2.d2(TAG, "AdmobAppOpenAdsProvider Instantiated")

        //Register to current activity lifecycle to obtain and release on the fly the current Activity
        with(application) {
            // Only started, resumed and destroyed matter here. Started and resumed both make the
            // activity current, so the most recently started or resumed activity wins.
            registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    Log2.d2(TAG, "onActivityDestroyed: ${activity.localClassName}")
                    // Activities are compared by class name, so destroying any instance of the
                    // same activity class clears the reference, while destroying an activity of
                    // another class leaves it.
                    if (currentActivity?.localClassName == activity.localClassName) {
                        currentActivity = null
                        Log2.d2(TAG, "currentActivity set to null")
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                    Log2.d2(
                        TAG,
                        "onActivityResumed: ${activity.localClassName} (new currentActivity)"
                    )
                    currentActivity = activity
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityStarted(activity: Activity) {
                    Log2.d2(
                        TAG,
                        "onActivityStarted: ${activity.localClassName} (new currentActivity)"
                    )
                    currentActivity = activity
                }

                override fun onActivityStopped(activity: Activity) {
                }

            })

        }

        // Counting stops at the threshold. For example, a counter of 4 becomes 5 here, and the
        // later checks in this same instance already see it as reached.
        if (!hasMinimalAperturesCounterBeenReached()) {
            adsLocalDataStorageProvider.incrementAperturesCounter()
            Log2.d2(TAG, "Apertures counter incremented -> ${adsLocalDataStorageProvider.getAperturesCounter()}")
        }
    }

    /** Request an ad. */
    override fun loadAppOpenAd() = fetchAppOpenAd()

    /**
     * Starts one load unless one is already running. The result arrives through loadCallback,
     * which stores the ad and its load time.
     */
    private fun fetchAppOpenAd() {

        if (fetchInProgress) {
            Log2.d2(TAG, "fetchAppOpenAd - Request already in progress")
            return
        }

        // Drops any earlier ad before the new load, so it cannot be shown while its replacement is
        // being fetched.
        appOpenAd = null

        Log2.d2(TAG, "fetchAppOpenAd - Starting Request")
        fetchInProgress = true
        fetchStartTimeMillis = System.currentTimeMillis()

        launch {

            // The configuration is read inside the coroutine. When showAds is false, the
            // in-progress flag is cleared so a later call can try again.
            val adsConfiguration = adsConfigurationProvider.loadData()
            if (!adsConfiguration.showAds) {
                fetchInProgress = false
                Log2.d2(TAG, "Not fetching due to showAds = false")
                return@launch
            }

            val request = buildRequest(adsConfiguration)
            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    this@AdmobAppOpenAdsProvider.appOpenAd = appOpenAd
                    // The load time comes from timeProvider, the same clock that isLoadTimeExpired
                    // compares against.
                    adLoadedTimeMillis = timeProvider.currentInstant().toEpochMilli()
                    fetchInProgress = false
                    Log2.d2(TAG, "onAppOpenAdLoaded ${System.currentTimeMillis() - fetchStartTimeMillis}ms")
                    Analytics.logEvent("aoa_request_success")
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    fetchInProgress = false
                    // Failures are logged with the error code as a suffix. A code of 3 whose
                    // message mentions a frequency cap gets an extra mark, giving 3_FREQ_CAP.
                    if (error.code == 3 && error.message.lowercase().contains("frequency cap reached")) {
                        Analytics.logEventWithSuffix("aoa_request_fail", error.code.toString() + "_FREQ_CAP")
                    }
                    else
                        Analytics.logEventWithSuffix("aoa_request_fail", error.code.toString())
                    Log2.d2(TAG, "onAppOpenAdFailedToLoad Error ${error.code}: ${error.message}")
                }
            }

            // The load is requested in portrait orientation with the configured ad unit.
            loadCallback?.also { loadCallback ->
                AppOpenAd.load(
                    application.applicationContext,
                    admobAppOpenAdUnitsConfig.adUnitOpenApp,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback
                )

                Analytics.logEvent("aoa_request_ad")
            }
        }

    }

    private fun buildRequest(simpleAdsConfiguration: SimpleAdsConfiguration): AdRequest {
        return AdRequest.Builder().apply { }.build()
    }

    /** Check if ad exists and can be shown. */
    override fun isOpenAdAvailable(): Boolean {

        // Also clears an expired ad as a side effect, so a true result means appOpenAd is set and
        // less than four hours old.
        val available: Boolean = if ((appOpenAd != null) && !isLoadTimeExpired()) {
            true
        } else {
            appOpenAd = null
            false
        }
        Log2.d2(TAG, "isOpenAdAvailable: " + available)
        return available
    }

    /** Check if enough time has passed to consider the ad expired. */
    private fun isLoadTimeExpired(): Boolean {
        // An ad counts as expired once its load time is at least AD_EXPIRATION_HOURS away from
        // now. Loaded at 1,000,000 ms and checked at 15,400,000 ms, the gap is 14,400,000 ms,
        // exactly four hours, which is not less, so the ad is expired.
        val expired =
            !wasLoadTimeLessThanGivenHoursAgo(AD_EXPIRATION_HOURS, adLoadedTimeMillis, timeProvider.currentInstant().toEpochMilli())

        return expired
    }


    /**
     * Returns whether the two times are strictly less than numHours apart, measured in
     * milliseconds.
     */
    private fun wasLoadTimeLessThanGivenHoursAgo(
        numHours: Long,
        referenceTime: Long,
        givenTime: Long
    ): Boolean {
        // The absolute value makes the order of the two times irrelevant, so a clock set backwards
        // also ages the ad.
        val diff = abs(givenTime - referenceTime)
        val dateDifferenceMilliseconds = diff
        val dateDifferenceLessThanGivenHours =
            dateDifferenceMilliseconds < 3600000 * numHours // milliseconds in an hour
        Log2.d2(
            TAG,
            "wasLoadTimeLessThanGivenHoursAgo " + numHours + ", Ad Age is: " + dateDifferenceMilliseconds + " ms, " + dateDifferenceLessThanGivenHours
        )
        return dateDifferenceLessThanGivenHours
    }

    /**
     * True once more than six hours separate now from the stored last-shown time, in either
     * direction.
     */
    override fun hasPeriodBetweenAdsReached(): Boolean {
        val hours = 6L
        val milliseconds = hours * 3600000
        val currentTime = timeProvider.currentInstant().toEpochMilli()
        val diff = abs(currentTime - adsLocalDataStorageProvider.getLastTimeShownMillis())

        // The comparison is strict. With the last show at 0 ms, 21,600,000 ms is still too early
        // and 21,600,001 ms passes.
        val periodBetweenAdsReached = diff > milliseconds
        Log2.d2(
            TAG,
            "hasPeriodBetweenAdsReached: $hours, $diff ms, $periodBetweenAdsReached"
        )
        return periodBetweenAdsReached
    }

    /**
     * Marks the provider ready, then attaches a process-wide observer whose onStart runs when the
     * app as a whole moves to the foreground.
     */
    override fun initOpenAppAdsProvider() {

        initialized = true
        Log2.d2(TAG, "initOpenAppAdsProvider")

        Analytics.logEvent("aoa_cold_start")
        Log2.d2(TAG, "aoa_cold_start")

        // Attach LifecycleObserver
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // ProcessLifecycleOwner dispatches onStart when the first activity starts after the
            // app was in the background, not once for each activity.
            override fun onStart(owner: LifecycleOwner) {
                // Show the ad when the whole app goes to foreground
                Log2.d2(TAG, "onAppForeground currentActivity: $currentActivity")
                showOpenAdIfAvailable()
            }
        })


        // A refresh asked for before initialization returned early, so it is retried here to fetch
        // the first ad.
        if (refreshRequested) {
            Log2.d2(TAG, "initOpenAppAdsProvider - refreshCachedOpenAd")
            refreshCachedOpenAd()
        }

    }

    /**
     * True from the moment the ad reports it is showing until it is dismissed.
     */
    private var showInProgress = false

    /**
     * The checks run in a fixed order and the first failing one returns: excluded activity, show
     * in progress, opening counter, six-hour period, no ad, expired ad, then no activity. Only the
     * no-ad and expired cases start a refresh.
     */
    override fun showOpenAdIfAvailable() {
        Log2.d2(TAG, "showOpenAdIfAvailable")
        Analytics.logEvent("aoa_show_if_available")

        // Activities implementing either exclusion interface never get the ad over them. A null
        // currentActivity passes this check and is handled further down.
        if ((currentActivity is OpenAdExcludedActivity) || (currentActivity is ISharedOpenAppAdExcludedActivity)) {
            Analytics.logEvent("aoa_no_show_excluded_activity")
            Log2.d2(TAG, "aoa_no_show_excluded_activity")
            return
        }

        if (showInProgress) {
            Analytics.logEvent("aoa_no_show_already_showing")
            Log2.d2(TAG, "aoa_no_show_already_showing")
            return
        }

        if (!hasMinimalAperturesCounterBeenReached()) {
            Analytics.logEvent("aoa_no_show_min_apertures_not_reached")
            Log2.d2(TAG, "aoa_no_show_min_apertures_not_reached")
            return
        }

        if (!hasPeriodBetweenAdsReached()) {
            Analytics.logEvent("aoa_no_show_period_not_reached")
            Log2.d2(TAG, "aoa_no_show_period_not_reached")
            return
        }

        // A missing ad is requested now, so that a later foreground start can show it.
        if (appOpenAd == null) { // Do not show ad if there's not one ready
            Analytics.logEvent("aoa_no_show_null_ad")
            Log2.d2(TAG, "aoa_no_show_null_ad")

            refreshCachedOpenAd()
            return
        }

        if (isLoadTimeExpired()) {
            Analytics.logEvent("aoa_no_show_expired")
            Log2.d2(TAG, "aoa_no_show_expired")

            refreshCachedOpenAd()
            return
        }

        // This check comes after the ad is known to be valid, so the ad is kept for the next
        // foreground start.
        if (currentActivity == null) {
            Analytics.logEvent("aoa_no_show_no_activity")
            Log2.d2(TAG, "aoa_no_show_no_activity")

            return
        }

        Analytics.logEvent("aoa_show_try")
        Log2.d2(TAG, "aoa_show_try")

        // These callbacks reset state after the ad closes or fails to show, and request a
        // replacement for the next opening.
        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    Analytics.logEvent("aoa_user_click")
                }

                // Right after a show, the six-hour check in refreshCachedOpenAd stops this
                // refresh. The next fetch then comes from the no-ad branch on a foreground start
                // once the period has passed.
                override fun onAdDismissedFullScreenContent() {
                    appOpenAd = null


                    showInProgress = false

                    Log2.d2(TAG, "onAdDismissedFullScreenContent")
                    Analytics.logEvent("aoa_show_close")

                    refreshCachedOpenAd()
                }

                // Drops the ad and asks for a new one; showInProgress is not touched here.
                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    Log2.d2(TAG, "onAdFailedToShowFullScreenContent: ${error.message}")
                    Analytics.logEventWithSuffix("aoa_show_error", error.code.toString())
                    appOpenAd = null
                    refreshCachedOpenAd()
                }

                override fun onAdImpression() {
                    Analytics.logEvent("aoa_impression_count")
                }

                // The stored last-shown time starts the six-hour wait checked by
                // hasPeriodBetweenAdsReached, in both showing and refreshing.
                override fun onAdShowedFullScreenContent() {
                    showInProgress = true
                    // Mark the time this ad was last shown.
                    adsLocalDataStorageProvider.setLastTimeShownMillis(timeProvider.currentInstant().toEpochMilli())

                    Log2.d2(TAG, "onAdShowedFullScreenContent")
                    Analytics.logEvent("aoa_show_success")
                }
            }

        // The callback is attached before show, so every show event reaches it.
        appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
        currentActivity?.let { activity ->
            appOpenAd?.show(activity)
        }

    }

    /**
     * Applies initialization and in-flight checks plus the same gates as showing, and fetches only
     * when no valid ad is cached.
     */
    override fun refreshCachedOpenAd() {
        Log2.d2(TAG, "refreshCachedOpenAd")
        // Recorded before any check, so a call made before initialization is remembered.
        refreshRequested = true

        if (!initialized) {
            Log2.d2(TAG, "Can't refresh, Not yet initializated")
            return
        }

        if (fetchInProgress) {
            Log2.d2(TAG, "Not necessary to refreshCachedOpenAd, already request in progress")
            return
        }

        if (!hasMinimalAperturesCounterBeenReached()) {
            Log2.d2(TAG, "Not necessary to refreshCachedOpenAd, minimal apertures counter not reached")
            return
        }

        if (!hasPeriodBetweenAdsReached()) {
            Log2.d2(TAG, "Not necessary to refreshCachedOpenAd, period between ads not reached")
            return
        }

        // isOpenAdAvailable also drops an expired ad here, and fetchAppOpenAd then clears
        // appOpenAd again before loading.
        if (isOpenAdAvailable()) {
            Log2.d2(TAG, "Not necessary to refreshCachedOpenAd, existing add is not expired")
            return
        }

        fetchAppOpenAd()
    }

    companion object {
        private const val TAG = "OpenAppAds"
        /**
         * Ads older than this are treated as expired and fetched again instead of being shown.
         */
        private const val AD_EXPIRATION_HOURS = 4L
    }

    /**
     * Reached from the fifth opening on; counts 0 to 4 block both showing and fetching.
     */
    override fun hasMinimalAperturesCounterBeenReached(): Boolean {
        // Compared against the persisted counter, which construction increments up to this value.
        val minimalAperturesCounter = 5L
        val reached = adsLocalDataStorageProvider.getAperturesCounter() >= minimalAperturesCounter
        Log2.d2(TAG, "hasMinimalAperturesCounterBeenReached: ${reached}")
        return reached
    }

}
