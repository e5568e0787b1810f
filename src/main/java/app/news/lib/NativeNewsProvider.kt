/*
 * Loads the native news list over HTTP, decodes it from JSON and maps each entry to a UI item, and
 * also downloads an item's file as text. Every public method switches to Dispatchers.IO and makes
 * a blocking call through one shared OkHttp client that is built on first use. HTTP, I/O and parse
 * errors come back as a Failure carrying a message string instead of an exception. Slug lookup
 * reuses getAllItems, so each lookup fetches and parses the whole list again.
 */
package app.news.lib

import android.content.Context
import app.news.NewsRepository
import app.news.model.NativeNewsItem
import app.news.model.NativeNewsUiItem
import app.news.model.toUiItem
import result.Failure
import result.Result
import result.Success
import app.news2.NewsConfig
import ads.platform.NetworkCacheInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.brotli.BrotliInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.io.IOException

class NativeNewsProvider(
    private val context: Context,
    private val isDebug: Boolean,
) : NewsRepository {

    /**
     * Built on first access, so the cache directory and the debug flag are read once, and every
     * request in this class shares the same disk cache and interceptors.
     */
    private val client by lazy {
        val networkLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.HEADERS
        }
        val appLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.HEADERS
        }
        OkHttpClient.Builder().apply {
            val cacheFile = File(context.cacheDir, "nativeNewsCache")
            // 1 MiB disk cache
            cache(Cache(directory = cacheFile, maxSize = 1024L * 1024L))
            addInterceptor(BrotliInterceptor)
            addInterceptor(NetworkCacheInterceptor(context))
            // Header logging is added only in debug builds, once as an application interceptor and
            // once as a network interceptor, so headers are logged both before and after OkHttp's
            // own handling, such as the cache.
            if (isDebug) {
                addInterceptor(networkLoggingInterceptor)
                addNetworkInterceptor(appLoggingInterceptor)
            }
        }.build()

    }

    /**
     * Streams the body straight into the JSON list decoder. Any throwable, including a missing
     * body failing checkNotNull, becomes a Failure with its message, or "Error Parsing body" when
     * there is no message. An empty JSON array gives an empty Success list.
     */
    private fun parseNewsList(response: Response): Result<List<NativeNewsUiItem>, String> {
        val parsedList: Result<List<NativeNewsItem>, Throwable> = try {
            Success(
                Json.decodeFromStream(
                    ListSerializer(NativeNewsItem.serializer()),
                    checkNotNull(response.body).byteStream()
                )
            )
        } catch (e: Throwable) {
            Failure(e)
        }

        return when(parsedList) {
            is Success -> {
                // The base URL depends on the current app read from the context and is handed to
                // each item's toUiItem conversion.
                val list = parsedList.value.map { item ->
                    val baseUrl = NewsConfig.getBaseUrl(NewsConfig.getCurrentApp(context))
                    item.toUiItem(baseUrl)
                }
                Success(list)
            }

            is Failure -> Failure(
                parsedList.error.localizedMessage ?: "Error Parsing body"
            )
        }
    }

    /**
     * Downloads the item's fileUrl and returns the entire body as one string held in memory.
     */
    override suspend fun saveItem(item: NativeNewsUiItem): Result<String, String> {
        return withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(item.fileUrl)
                .get()
                .build()
            try {
                // use closes the response on every path, including the early returns; a status
                // outside 200..299, such as 404, gives Failure("Error code: 404").
                client.newCall(request).execute().use {
                    if (!it.isSuccessful) {
                        return@withContext Failure("Error code: ${it.code}")
                    } else {
                        return@withContext Success(checkNotNull(it.body).string())
                    }
                }
            } catch (e: Exception) {
                // Any exception here, whether from the network or a null body, becomes a Failure
                // with its message or "Body Not found".
                Failure(e.localizedMessage ?: "Body Not found")
            }
        }
    }

    override suspend fun getAllItems(): Result<List<NativeNewsUiItem>, String> {
        return withContext(Dispatchers.IO) {
            // The list URL is chosen on each call from the current app, so a change of app takes
            // effect on the next fetch.
            val url = NewsConfig.getNativeNotificationsUrl(NewsConfig.getCurrentApp(context))
            val request = Request.Builder()
                .url(url)
                .get()
                .build()

            try {
                client.newCall(request).execute().use {
                    if (!it.isSuccessful) {
                        Failure("Error code: ${it.code}")
                    } else {
                        parseNewsList(it)
                    }
                }
            } catch (e: IOException) {
                Failure(e.localizedMessage.orEmpty())
            }
        }
    }

    override suspend fun getItemBySlug(slug: String): Result<NativeNewsUiItem, String> {
        return withContext(Dispatchers.IO) {
            when (val result = getAllItems()) {
                is Failure -> result
                is Success -> {
                    // Matches the slug exactly; if several items share it, find returns the first
                    // in list order. A fetch or parse failure is passed through unchanged.
                    val item = result.value.find { it.slug == slug }
                    if (item == null) {
                        Failure("News Not found for $slug")
                    } else {
                        Success(item)
                    }
                }
            }
        }
    }
}
