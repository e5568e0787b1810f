/*
 * Fetches a stop's image as raw bytes over authenticated HTTP. fetchStopImage takes the overlay
 * URL path from the transit configuration for the stop type and gets an ID token. It sends a
 * bearer-authorized GET through executeRequest, which returns the body bytes or a Failure message.
 * If the token fails, the request is skipped. Every outcome waits on a concurrent one-second delay
 * before returning.
 */
package app.favorites2

import android.content.Context
import ads.platform.NetworkCacheInterceptor
import app.transit.StopImageFetcher
import app.transit.TransitConfigSource
import app.transit.domain.AuthRepository
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import result.Failure
import result.Result
import result.Success
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Log2
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class DefaultSollaViaRealTimesImageProvider(
    private val context: Context,
    private val baseUrl: String,
    private val authenticator: AuthRepository,
    private val configurationsProvider: TransitConfigSource,
) : StopImageFetcher {
    /**
     * Built lazily on the first fetch, so the cache directory is only touched then; the on-disk
     * cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private val httpClient: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        val networkLogging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "realTimesImageCache"), 100 * 1024 * 1024))
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .addInterceptor(NetworkCacheInterceptor(context))
            .addInterceptor(logging)
            .addNetworkInterceptor(networkLogging)
            .build()
    }

    /**
     * Blocking call, reached here only from the IO dispatcher; use closes the response on every
     * path. A non-2xx status such as 404 becomes Failure("Error Code is 404"), and an IOException
     * becomes a Failure with its message or the literal text "null".
     */
    private fun executeRequest(client: OkHttpClient, request: Request): Result<ByteArray, String> {
        return try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Failure("Error Code is ${response.code}")
                } else {
                    val bytes = response.body!!.bytes()
                    Success(bytes)
                }
            }
        } catch (e: IOException) {
            Log2.w("executeRequest", e)
            Failure(e.localizedMessage ?: "null")
        }
    }

    override suspend fun fetchStopImage(
        id: UnivAgencyAndId,
        type: UnivAgencyAndType,
    ): Result<ByteArray, String> = withContext(Dispatchers.IO) {
        val root = configurationsProvider.getMapOverlay(type).urlPath()
        // Keeps the call from finishing in less than a second
        val delayJob = async { delay(1000L) }
        val url = "$baseUrl/$root?stopId=${id.agencyAndIdString}&type=${type.type}"
        // A token Failure becomes the request result unchanged, so no HTTP call is made but the
        // delay is still awaited.
        val request = when (val token = authenticator.getIdToken()) {
            is Success -> Success(
                Request.Builder().url(url).addHeader(
                    "Authorization",
                    "Bearer ${token.value}"
                ).get().build()
            )
            is Failure -> token
        }
        val data = when (request) {
            is Success -> executeRequest(httpClient, request.value)
            is Failure<String> -> request
        }
        // The delay started before the token and network work, so the two overlap: a 300 ms
        // request returns after about 1 s, and a 2.5 s request after about 2.5 s.
        delayJob.await()
        return@withContext data
    }

    companion object
}
