/*
 * Decides once whether a collapsible banner should be shown and publishes the answer as a
 * read-only state flow. State starts as Loading. The init coroutine loads the ads configuration;
 * when showAds is true it resolves the unit id for the placement and moves to AdRequired,
 * otherwise to AdNotRequired. No path returns to Loading.
 */
package ads.viewmodel

import ads.config.AdUnit
import ads.RemoteConfigUpdateListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.DataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CollapsibleBannerViewModel(
    adPlacementName: AdUnit,
    private val adsConfigurationProvider: DataSource,
    private val adUnitIdProvider: RemoteConfigUpdateListener
) : ViewModel() {

    private val state = MutableStateFlow<CollapsibleBannerState>(CollapsibleBannerState.Loading)
    private val placementName = adPlacementName

    /**
     * Collectors see Loading until the init coroutine finishes, and that coroutine is cancelled
     * along with viewModelScope.
     */
    val uiState: StateFlow<CollapsibleBannerState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            val loadAds = adsConfigurationProvider.loadData().showAds

            if (loadAds) {
                val id = adUnitIdProvider.getAdUnitId(placementName)
                state.update { CollapsibleBannerState.AdRequired(id) }
            } else {
                state.update { CollapsibleBannerState.AdNotRequired }
            }
        }
    }


    sealed class CollapsibleBannerState {
        data class AdRequired(val adUnitId: String) : CollapsibleBannerState()
        data object AdNotRequired : CollapsibleBannerState()
        data object Loading : CollapsibleBannerState()
    }
}
