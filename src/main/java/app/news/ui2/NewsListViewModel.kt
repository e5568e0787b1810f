package app.news.ui2

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import result.Failure
import result.Result
import result.Success
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.news.NewsItemActions
import app.news.NewsRepository
import app.news.model.NativeNewsUiItem
import app.transit.domain.ClockProvider
import app.transit.domain.PermissionManager

/**
 * Implementation of a ViewModel to manage News list and user preferences.
 */
class NewsListViewModel(
    private val nativeNewsProvider: NewsRepository,
    private val newsSettings: NewsItemActions,
    private val timeProvider: ClockProvider,
    private val permissionsProvider: PermissionManager,
) : BaseViewModel<NewsListEffect, NewsEvent>() {
    /**
     * Starts as Initial and stays there until a permission check or request resolves; while a
     * request is pending, nothing else moves it.
     */
    private val state = MutableStateFlow<NotificationsState>(NotificationsState.Initial)
    val notificationsState: StateFlow<NotificationsState> = state.asStateFlow()
    val newsState get() = tileLayerState
    val newsEvent get() = status

    init {
        // The pause call runs before the first load is launched.
        newsSettings.pause()
        loadNews()
        updateNotificationsState()
    }

    private fun loadNews() {
        emitEffect(NewsListEffect.Initial)
        viewModelScope.launch {
            // Every load, including each reload, waits 500 ms before the repository is queried.
            delay(500L)
            when (val result = nativeNewsProvider.getAllItems()) {
                is Success -> {
                    val data = result.value // This is a List<NativeNewsUiItem>
                    // Keep only the news of the last 30 days
                    val filteredData = if (data.isNotEmpty()) {
                        // The cutoff uses UTC whatever the device zone. isAfter is strict: if
                        // today in UTC is day D, the cutoff is D-30, so an item dated D-30 is
                        // dropped and one dated D-29 is kept.
                        val today = timeProvider.zonedNowById("UTC")
                        val thirtyDaysAgo = today.minusDays(30).toLocalDate()
                        data.filter {
                            it.date.isAfter(
                                thirtyDaysAgo,
                            )
                        }
                    } else data
                    // Rewrapping keeps both branches a Result, so the handler below sees one type.
                    Success(
                        filteredData,
                    )
                }
                // Do nothing for the moment.
                is Failure -> result
            }.also { result ->
                when (result) {
                    is Success -> {
                        // If every item is older than the cutoff, this emits Success with an empty
                        // list.
                        emitEffect(NewsListEffect.Success(result.value))
                    }
                    is Failure -> {
                        emitEffect(NewsListEffect.Error)
                    }
                }
            }
        }
    }

    /**
     * This method updates the notification display UI to reflect the
     * current state of news notifications.
     */
    private fun updateNotificationsState() {
        // Check if the necessary permission is granted
        if (permissionsProvider.hasPermission(PermissionManager.Permission.NotificationPermission)) {
            // If the permission is granted, check if news notifications are loading/enabled
            val isEnabled = newsSettings.isLoading()

            // If news notifications are loading/enabled, mark them as enabled
            if (isEnabled) {
                state.value = NotificationsState.Enabled
            } else {
                // If news notifications are not loading/enabled, mark them as disabled
                state.value = NotificationsState.Disabled
            }
        } else {
            // If the permission is not granted, request it and update notifications based on user response
            viewModelScope.launch {
                // Suspends until the user answers, so the state stays Initial until then.
                when (permissionsProvider.requestPermission(PermissionManager.Permission.NotificationPermission)) {
                    PermissionManager.PermissionResult.Granted -> {
                        // If the user grants the permission, update notifications display
                        state.value = NotificationsState.Enabled
                        // Here refresh runs only after a fresh grant, not when the permission was
                        // already held.
                        newsSettings.refresh()
                    }
                    PermissionManager.PermissionResult.Denied -> {
                        // If the user denies the permission, update the state accordingly
                        state.value = NotificationsState.NoState
                    }
                }
            }
        }
    }

    fun onNewsItemPressed(item: NativeNewsUiItem) {
        dispatchAction(NewsEvent.ShowNewsDetail(item))
    }

    /**
     * Without the permission, checked is ignored: a grant always enables and refreshes.
     */
    fun onNotificationsCheckedChanged(checked: Boolean) {
        if (permissionsProvider.hasPermission(PermissionManager.Permission.NotificationPermission)) {
            if (checked) {
                state.value = NotificationsState.Enabled
                newsSettings.refresh()
                dispatchAction(NewsEvent.Refresh)
            } else {
                state.value = NotificationsState.Disabled
                newsSettings.resume()
                dispatchAction(NewsEvent.Close)
            }
        } else {
            viewModelScope.launch {
                when (permissionsProvider.requestPermission(PermissionManager.Permission.NotificationPermission)) {
                    PermissionManager.PermissionResult.Granted -> {
                        state.value = NotificationsState.Enabled
                        newsSettings.refresh()
                        dispatchAction(NewsEvent.Refresh)
                    }
                    PermissionManager.PermissionResult.Denied -> {
                        state.value = NotificationsState.NoState
                        dispatchAction(NewsEvent.ShowNotificationPermissionNotGranted())
                    }
                }
            }
        }
    }

    /**
     * This asks for the permission even if it is already held, and a grant here skips
     * newsSettings.refresh().
     */
    fun onNotificationsFabPressed() {
        viewModelScope.launch {
            when (permissionsProvider.requestPermission(PermissionManager.Permission.NotificationPermission)) {
                PermissionManager.PermissionResult.Granted -> {
                    state.value = NotificationsState.Enabled
                    dispatchAction(NewsEvent.Refresh)
                }
                PermissionManager.PermissionResult.Denied -> {
                    state.value = NotificationsState.NoState
                    dispatchAction(NewsEvent.ShowNotificationPermissionNotGranted())
                }
            }
        }
    }

    /**
     * The permission snackbar's action: NoEvent opens the app's settings page.
     */
    fun onNotificationPermissionActionPerformed() {
        dispatchAction(NewsEvent.NoEvent)
    }

    /**
     * Public Event to load news list.
     */
    @Synchronized
    fun refreshNews() {
        // The lock covers only the launch; overlapping reloads each start their own coroutine and
        // emit effects in the order they finish.
        loadNews()
    }

    companion object
}
