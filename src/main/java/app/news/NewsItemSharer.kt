/*
 * Shares one native news item by suspending, with a string result on either side.
 */
package app.news

import result.Result
import app.news.model.NativeNewsUiItem

interface NewsItemSharer {
    suspend fun share(nativeNewsItem: NativeNewsUiItem): Result<String, String>
}
