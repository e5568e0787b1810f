package app.news

import app.common.Result
import app.news.model.NativeNewsUiItem

/**
 * Shares one item. It suspends, so call it from a coroutine.
 */
interface NewsItemSharer {
    suspend fun share(nativeNewsItem: NativeNewsUiItem): Result<String, String>
}
