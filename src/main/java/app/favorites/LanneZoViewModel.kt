/*
 * Loads the poster image URLs for one route and publishes them as screen states, together with
 * one-shot navigation events. Loading starts at construction and again on each reload: the
 * map-overlay configuration sets whether shapes exist, then the route is fetched and chained into
 * a lookup that yields the URL list. The URLs and the current index persist between loads, and
 * showNextPoster cycles through them. Every state reaches the UI through viewState, and navigation
 * requests go through navigationEvents wrapped in Event.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import result.Failure
import result.Success
import result.flatMap
import app.transit.RouteStopsFetcher
import app.transit.TransitConfigSource
import app.transit.TransitDataSource
import com.torravel.univ.domain.entities.CodedType
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import kotlinx.coroutines.launch

/**
 * Fetches the route and its trip posters to show on screen.
 * Exposes the view state and navigation events to be used by the UI
 */
class LanneZoViewModel(
    private val composedRouteId: UnivAgencyAndId,
    private val type: CodedType,
    private val staticDataProvider: TransitDataSource,
    private val lanneZoProvider: RouteStopsFetcher,
    private val configurationsProvider: TransitConfigSource
) : ViewModel() {
    /* View model outputs */
    private val viewStateData = MutableLiveData<ViewState>()
    /**
     * Each navigation request is wrapped in Event so an observer can tell whether it has already
     * handled it.
     */
    val navigationEvents: LiveData<Event<PosterEvent>>
        get() = navigationEventsData
    private val navigationEventsData = MutableLiveData<Event<PosterEvent>>()
    val viewState: LiveData<ViewState>
        get() = viewStateData

    /* View model private state */
    private val posterUrls: MutableList<String> = mutableListOf()
    /**
     * This is the index into posterUrls of the poster currently shown; it is kept across reloads.
     */
    private var posterIndex = 0
    /**
     * This comes from the map-overlay config on each load and is copied into every Success state.
     */
    private var hasShapes = false

    init {
        retrievePosterUrls()
    }

    fun showError() = viewStateData.postValue(ViewState.Error)
    fun reload() {
        retrievePosterUrls()
    }

    /**
     * This passes the same route and type this view model was built with.
     */
    fun navigateToShapes() {
        navigationEventsData.postValue(Event(PosterEvent.NavigateToShapes(composedRouteId, type)))
    }

    /**
     * Pick a poster among those stored in this view model
     * Emits the result so it can be displayed on screen.
     */
    fun showNextPoster() {
        // The value is set directly, so this must run on the main thread; the Success below is
        // posted and arrives after this Loading.
        viewStateData.value = ViewState.Loading
        // The index wraps around: with 3 URLs, an index of 2 becomes 0, and 0 becomes 1.
        posterIndex = if (posterIndex + 1 == posterUrls.size) {
            0
        } else {
            posterIndex + 1
        }
        viewStateData.postValue(ViewState.Success(posterUrls[posterIndex], hasMultiplePosters(), hasShapes))
    }

    private fun hasMultiplePosters() = posterUrls.size > 1

    private fun retrievePosterUrls() = viewModelScope.launch {
        viewStateData.postValue(ViewState.Loading)
        // The flag is set before the route fetch, so the Success state built afterwards reflects
        // the current config.
        configurationsProvider.getMapOverlay(UnivAgencyAndType(composedRouteId.agency, type.typeCode))
                .also { hasShapes = it.hasShapes }
        // flatMap calls fetchRouteStops only when fetchRoute succeeds, so a failure in either step
        // becomes Failure.
        val routeResult = staticDataProvider
                .fetchRoute(UnivAgencyAndType(composedRouteId.agency, type.typeCode), composedRouteId)
                .flatMap { lanneZoProvider.fetchRouteStops(it) }
        when (routeResult) {
            is Success -> {
                posterUrls.clear()
                posterUrls.addAll(routeResult.value)
                // The current poster is kept if the new list is still long enough; for example,
                // index 4 with 3 new URLs resets to 0.
                if (posterIndex >= posterUrls.size) posterIndex = 0
                // An empty URL list gives null here, which is reported as Error.
                viewStateData.postValue(posterUrls.getOrNull(posterIndex)
                        ?.let { ViewState.Success(it, hasMultiplePosters(), hasShapes) } ?: ViewState.Error)
            }

            is Failure -> viewStateData.postValue(ViewState.Error)
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        /**
         * The UI receives hasMultipleMaps from hasMultiplePosters, which is true when there are
         * two or more URLs.
         */
        data class Success(val url: String, val hasMultipleMaps: Boolean, val hasShapes: Boolean) : ViewState()
        object Error : ViewState()
    }

    sealed class PosterEvent {
        data class NavigateToShapes(val composedRouteId: UnivAgencyAndId,
                                    val type: CodedType) : PosterEvent()

    }
}
