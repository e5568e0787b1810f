/*
 * Loads one news item by slug, together with the value saved for it, for a detail screen, and
 * produces a share link on request. Both the loading and the sharing flows fetch the item through
 * the repository. Each flow writes one immutable state through copy. Share results arrive as event
 * fields that stay set until the screen clears them with the dismiss methods. Construction pauses
 * the item actions, starts loading and logs where the screen was opened from.
 */
package app.news.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.news.NewsItemActions
import app.news.NewsItemSharer
import app.news.NewsRepository
import app.news.model.NativeNewsUiItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Failure
import result.Success

class NativeNewsDetailViewModel(
    private val slug: String,
    private val origin: Int,
    private val nativeNewsProvider: NewsRepository,
    private val newShareLinkProvider: NewsItemSharer,
    private val newsSettingsProvider: NewsItemActions
) : ViewModel() {
    companion object
    /**
     * Pairs the fetched item with the success value returned by saveItem, which is held as
     * content.
     */
    data class NativeNewsData(
        val nativeNewsUiItem: NativeNewsUiItem,
        val content: String
    )
    /**
     * nativeNewsData is non-null only after both getItemBySlug and saveItem succeed; showRetry is
     * true only after one of them fails.
     */
    data class NativeNewsDetailUiState(
        val isLoading: Boolean,
        val showRetry: Boolean,
        val nativeNewsData: NativeNewsData?,
        val showShareNewsButton: Boolean,
        val events: NativeNewsDetailUiEvents
    )

    /**
     * StateFlow replays its latest value, so an event that has not been dismissed is seen again by
     * any new collector.
     */
    data class NativeNewsDetailUiEvents(
        val showShareLinkErrorEvent: Boolean,
        val shareNewsLinkEvent: String?
    )
    /**
     * The initial state shows loading with no data and no share button, the same as what
     * loadNativeNews sets before its first result.
     */
    private val mutableState =
            MutableStateFlow(
                NativeNewsDetailUiState(
                    isLoading = true,
                    showRetry = false,
                    nativeNewsData = null,
                    showShareNewsButton = false,
                    events = NativeNewsDetailUiEvents(
                        showShareLinkErrorEvent = false,
                        shareNewsLinkEvent = null
                    )
                )
            )
    val state = mutableState.asStateFlow()


    init {
        newsSettingsProvider.pause()
        loadNativeNews()

        /**
         * Origins 1, 2 and 3 map to the menu, notification and link events, each suffixed with the
         * slug; any other value logs nothing.
         */
        if(origin == 1)
            Analytics.logEventWithSuffix("news_from_menu", slug)
        else if(origin == 2)
            Analytics.logEventWithSuffix("news_from_notification", slug)
        else if(origin == 3)
            Analytics.logEventWithSuffix("news_from_link", slug)
    }

    private fun loadNativeNews() {
        viewModelScope.launch {
            // Clears the retry flag so a retry shows loading again. Existing nativeNewsData and
            // events are kept until the new result arrives.
            mutableState.value = mutableState.value.copy(
                isLoading = true,
                showRetry = false,
            )
            val nativeNewsResponse = nativeNewsProvider.getItemBySlug(slug)
            if(nativeNewsResponse is Success) {
                val nativeNewsItem = nativeNewsResponse.value
                // The item is saved after it is fetched. A failure here is shown as a load failure
                // even though the fetch succeeded, and any earlier data is dropped.
                when(val htmlContentResponse = nativeNewsProvider.saveItem(nativeNewsItem)) {
                    is Success -> {
                        mutableState.value = mutableState.value.copy(
                            isLoading = false,
                            nativeNewsData = NativeNewsData(
                                nativeNewsUiItem = nativeNewsItem,
                                content = htmlContentResponse.value
                            ),
                            showShareNewsButton = true
                        )
                    }
                    is Failure -> {
                        mutableState.value = mutableState.value.copy(
                            isLoading = false,
                            showRetry = true,
                            nativeNewsData = null,
                            showShareNewsButton = false
                        )
                    }
                }
            } else if(nativeNewsResponse is Failure) {
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    showRetry = true,
                    nativeNewsData = null,
                    showShareNewsButton = false
                )
            }
        }
    }

    /**
     * Starts another load coroutine without cancelling one that is still running, so whichever
     * finishes last sets the state.
     */
    fun retry() {
        loadNativeNews()
    }

    /**
     * Resets only the link event and leaves showShareLinkErrorEvent as it is.
     */
    fun dismissShareNewsLinkEvent() {
        mutableState.value = mutableState.value.copy(
            events = mutableState.value.events.copy(
                shareNewsLinkEvent = null
            )
        )
    }

    /**
     * Fetches the item again by slug instead of reading nativeNewsData, so sharing does not depend
     * on an earlier successful load. The share button is hidden while the request runs.
     */
    fun onShareNewsPressed() {
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(
                isLoading = true,
                showShareNewsButton = false
            )
            val nativeNewsResponse = nativeNewsProvider.getItemBySlug(slug)
            if(nativeNewsResponse is Success) {
                val nativeNewsItem = nativeNewsResponse.value
                when(val shareLinkResponse = newShareLinkProvider.share(nativeNewsItem)) {
                    is Success -> {
                        // The link is delivered through state and stays set until
                        // dismissShareNewsLinkEvent nulls shareNewsLinkEvent.
                        mutableState.value = mutableState.value.copy(
                            isLoading = false,
                            showShareNewsButton = true,
                            events = mutableState.value.events.copy(
                                shareNewsLinkEvent = shareLinkResponse.value
                            )
                        )
                    }
                    is Failure -> {
                        // On failure the button comes back so sharing can be tried again; no link
                        // is emitted, and the error dialog is shown.
                        mutableState.value = mutableState.value.copy(
                            isLoading = false,
                            showShareNewsButton = true,
                            events = mutableState.value.events.copy(showShareLinkErrorEvent = true)
                        )
                    }
                }
            } else if(nativeNewsResponse is Failure) {
                // A failed fetch is reported the same way as a failed share: the error event is
                // set and the button comes back.
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    showShareNewsButton = true,
                    events = mutableState.value.events.copy(showShareLinkErrorEvent = true)
                )
            }
        }
    }

    /**
     * Resets only the error flag and leaves any pending share link untouched.
     */
    fun dismissShareLinkErrorEvent() {
        mutableState.value = mutableState.value.copy(
            events = mutableState.value.events.copy(
                showShareLinkErrorEvent = false
            )
        )
    }
}
