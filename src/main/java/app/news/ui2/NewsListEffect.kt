package app.news.ui2

import base.UiEffect
import app.news.model.NativeNewsUiItem

/**
 * Defines side effects, either informed about errors or news fetched
 * successfully.
 */
sealed class NewsListEffect : UiEffect {
    object Initial : NewsListEffect()

    /**
     * The list is already filtered to the last 30 days and may be empty.
     */
    data class Success(val news: List<NativeNewsUiItem>) : NewsListEffect()
    object Error : NewsListEffect()
}
