/*
 * A ViewModel that loads one line's route, then the image urls for that route, and publishes
 * Loading, Image or Error through viewState. load runs from init and again on retry, inside
 * viewModelScope, so its work ends when the ViewModel is cleared. onFabClicked steps through the
 * loaded urls, and the view reports a failed image back through onImageLoadFailed.
 */
package presenters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.transit.RouteStopsFetcher
import app.transit.TransitDataSource
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import kotlinx.coroutines.launch
import result.Failure
import result.Success

/**
 * An interurban line's map images, one a direction: the first is shown, the button turns to the
 * next one. An image that fails to load shows the retry view.
 */
class LineInfoPresenter(
    private val lineId: String,
    private val config: UnivAgencyAndType,
    private val staticDataProvider: TransitDataSource,
    private val routeStopsFetcher: RouteStopsFetcher,
) : ViewModel() {

    sealed class ViewState {
        object Loading : ViewState()
        /**
         * showFab is true only when there is more than one image to turn to.
         */
        data class Image(val url: String, val showFab: Boolean) : ViewState()
        object Error : ViewState()
    }

    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = mutableViewState

    private var urls: List<String> = emptyList()
    /**
     * Index into urls of the image shown. Only onFabClicked changes it.
     */
    private var direction = 0

    init {
        load()
    }

    fun onRetryPressed() = load()

    fun onImageLoadFailed() {
        mutableViewState.value = ViewState.Error
    }

    fun onFabClicked() {
        if (urls.isEmpty()) return
        // Wraps around: with 3 urls, direction goes 0, 1, 2, then back to 0.
        direction = (direction + 1) % urls.size
        showImage()
    }

    private fun load() {
        mutableViewState.value = ViewState.Loading
        viewModelScope.launch {
            val route = staticDataProvider.fetchRoute(config, UnivAgencyAndId(lineId))
            // When the route fails, the image fetch is skipped and images stays null. null is not
            // Success, so the else branch shows Error, as it does for an empty url list.
            val images = if (route is Success) routeStopsFetcher.fetchRouteStops(route.value) else null
            if (images is Success && images.value.isNotEmpty()) {
                urls = images.value
                showImage()
            } else {
                mutableViewState.value = ViewState.Error
            }
        }
    }

    private fun showImage() {
        mutableViewState.value = ViewState.Image(urls[direction], urls.size > 1)
    }
}
