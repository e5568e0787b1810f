/*
 * Events a news screen can receive. The permission event gets a fresh random id by default, so two
 * separate instances are not equal.
 */
package app.news.ui2

import app.news.model.NativeNewsUiItem
import base.UiEvent
import java.util.UUID

sealed class NewsEvent : UiEvent {
    object NoEvent: NewsEvent()
    data class ShowNewsDetail(val nativeNewsItem: NativeNewsUiItem): NewsEvent()
    data class ShowNotificationPermissionNotGranted(
        val id: UUID = UUID.randomUUID()
    ): NewsEvent()
    object Close : NewsEvent()

    object Refresh : NewsEvent()
}
