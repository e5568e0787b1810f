/*
 * Suspending store of native news items that can save one, list all, or look one up by slug, each
 * answering with a Result whose second type is a string.
 */
package app.news

import result.Result
import app.news.model.NativeNewsUiItem

interface NewsRepository {
    suspend fun saveItem(item: NativeNewsUiItem): Result<String, String>
    suspend fun getAllItems(): Result<List<NativeNewsUiItem>, String>
    suspend fun getItemBySlug(slug: String): Result<NativeNewsUiItem, String>
}
