/*
 * Decides, once per view model, whether a news item opens directly or after an open-app ad.
 * Construction starts a coroutine that checks the ads configuration and the ad provider. That
 * coroutine may poll for an ad, then publishes Ready or ReadyWithOpenAd with the slug through
 * state.
 */
package app.news.ui2

import ads.providers.AppOpenAdsProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.DataSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Log2

class LoadingNewsViewModel(
    private val adsProvider: AppOpenAdsProvider,
    private val adsConfigurationProvider: DataSource,
    private val slug: String
): ViewModel() {
    companion object
    /**
     * Starts as Loading, so collectors see Loading until the coroutine in initNews publishes an
     * outcome.
     */
    private val mutableState = MutableStateFlow<AdLoadState>(AdLoadState.Loading)
    val state = mutableState.asStateFlow()

    init {
        initNews()
    }

    private fun initNews() {
        // Runs in viewModelScope, so the wait is cancelled when the view model is cleared and
        // nothing is published after that.
        viewModelScope.launch {
            mutableState.value = AdLoadState.Loading
            val adsEnabled = adsConfigurationProvider.checkEnabled()
            Log2.d2("OpenAppAds", "shouldShowAds: $adsEnabled")
            // The ad path is taken only when the configuration allows ads and an ad is available
            // at this moment; otherwise execution goes straight to Ready.
            if (adsEnabled && adsProvider.isOpenAdAvailable()) {
                adsProvider.showOpenAdIfAvailable()
                Log2.d2(
                    "OpenAppAds",
                    "Adding extra loading time for Open App ${System.currentTimeMillis()}"
                )
                // Wait up to 5 seconds, in 500 ms steps, for the open-app ad to load
                var waitedTime = 0L
                val incTime = 500L
                // Example: if the ad becomes available after 1200 ms, the checks at 0, 500 and
                // 1000 ms fail and the check at 1500 ms breaks out. If it never becomes available,
                // ten 500 ms delays run and waitedTime reaches 5000.
                while (waitedTime < 5000L) {
                    if (!adsProvider.isOpenAdAvailable()) {
                        delay(incTime)
                        waitedTime += incTime
                        Log2.d2(
                            "OpenAppAds",
                            "Adding extra loading time for Open App, waitedTime: $waitedTime"
                        )
                    } else break
                }
                // Rechecked after the loop because leaving it by timeout does not mean an ad is
                // available. Only when one is available is ReadyWithOpenAd set and the final Ready
                // skipped.
                if (adsProvider.isOpenAdAvailable()) {
                    mutableState.value = AdLoadState.ReadyWithOpenAd(slug)
                    return@launch
                }
            }
            mutableState.value = AdLoadState.Ready(slug)
        }
    }
}
