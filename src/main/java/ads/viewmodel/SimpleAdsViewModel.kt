/*
 * Holds the banner AdView built for a measured width and exposes it as a state flow that stays
 * null until the first width arrives.
 */
package ads.viewmodel

import ads.providers.BannerAdsProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SimpleAdsViewModel(private val bannerAds: BannerAdsProvider) : ViewModel() {

    private val adViewState = MutableStateFlow<AdView?>(null)

    val adView: StateFlow<AdView?> = adViewState.asStateFlow()

    fun onWidthObtained(width: Int) {
        viewModelScope.launch {
            // VERY IMPORTANT: update() uses compareAndSet
            adViewState.update {
                // The previous value is ignored, so each width replaces the held view with a new
                // one from the provider.
                bannerAds.getAdView(width)
            }
        }
    }
}
