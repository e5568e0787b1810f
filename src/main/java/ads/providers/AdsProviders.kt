package ads.providers

import com.google.android.gms.ads.AdView

/** The ads of the app as the loading screen sees them: set up, and an app-open ad to cache. */
interface AdsProvider {
    fun isConfigured(): Boolean
    fun isAvailable(): Boolean
    fun cacheOpenAd()
    fun isOpenAdCached(): Boolean
    /** Start-up is over: an app-open ad may show now. */
    fun onLoadingFinished()
}

interface AppOpenAdsProvider {
    fun loadAppOpenAd()
    fun initOpenAppAdsProvider()
    fun showOpenAdIfAvailable()
    fun refreshCachedOpenAd()
    fun isOpenAdAvailable(): Boolean
    fun hasPeriodBetweenAdsReached(): Boolean
    fun hasMinimalAperturesCounterBeenReached(): Boolean
}

interface BannerAdsProvider {
    fun initBannerAdsProvider()
    suspend fun getAdView(adWidth: Int): AdView?
}

interface NativeAdsProvider {
    fun initNativeAdsProvider()
}

/** When the last app-open ad was shown and how often the app was opened. */
interface AdsLocalDataStorageProvider {
    fun setLastTimeShownMillis(millis: Long)
    fun getLastTimeShownMillis(): Long
    fun getAperturesCounter(): Long
    fun incrementAperturesCounter()
}

/** An activity over which no app-open ad is shown. */
interface OpenAdExcludedActivity
