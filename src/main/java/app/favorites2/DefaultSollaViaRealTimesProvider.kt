/*
 * Fetches real-time data for a stop and decodes it from JSON. fetchStopRealTimes builds the URL
 * from the overlay path for the stop type and adds the ID token as a bearer header. It passes the
 * GET to executeRequest, which returns the decoded model or a Failure message. A token failure
 * skips the network call. Every outcome, success or not, waits on a concurrent one-second delay
 * before returning.
 */
package app.favorites2

import android.content.Context
import ads.platform.NetworkCacheInterceptor
import app.transit.StopRealTimeFetcher
import app.transit.TransitConfigSource
import app.transit.domain.AuthRepository
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivSollaViaRealTimes2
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
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Log2
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class DefaultSollaViaRealTimesProvider(
    private val context: Context,
    private val baseUrl: String,
    private val authenticator: AuthRepository,
    private val configurationsProvider: TransitConfigSource,
) : StopRealTimeFetcher {
    private val httpClient: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        val networkLogging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "realTimesCache"), 100 * 1024 * 1024))
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .addInterceptor(NetworkCacheInterceptor(context))
            .addInterceptor(logging)
            .addNetworkInterceptor(networkLogging)
            .build()
    }

    /**
     * Reads the whole body as a string and decodes it with the default Json instance. That
     * instance throws SerializationException on unknown keys or missing required fields, and the
     * exception is logged and turned into a Failure, as an IOException is. A non-2xx status such
     * as 500 yields Failure("Error Code is 500").
     */
    private fun executeRequest(client: OkHttpClient, request: Request): Result<UnivSollaViaRealTimes2, String> {
        return try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Failure("Error Code is ${response.code}")
                } else {
                    response.body!!.string().let {
                        Success(Json.decodeFromString<UnivSollaViaRealTimes2>(it))
                    }
                }
            }
        } catch (e: IOException) {
            Log2.w("executeRequest", e)
            Failure(e.localizedMessage ?: "null")
        } catch (e: SerializationException) {
            Log2.w("executeRequest", e)
            Failure(e.localizedMessage ?: "null")
        }
    }


    override suspend fun fetchStopRealTimes(
        id: UnivAgencyAndId,
        type: UnivAgencyAndType,
    ): Result<UnivSollaViaRealTimes2, String> = withContext(Dispatchers.IO) {
        val root = configurationsProvider.getMapOverlay(type).urlPath()
        // Keeps the call from finishing in less than a second
        val delayJob = async { delay(1000L) }
        // The URL has the form baseUrl/<path>?stopId=<id>&type=<type>, with both values inserted
        // as given.
        val url = "$baseUrl/$root?stopId=${id.agencyAndIdString}&type=${type.type}"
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
        // Awaited last so the delay overlaps the request: a 400 ms response is returned after
        // about 1 s, and a 3 s one after about 3 s.
        delayJob.await()
        return@withContext data
    }

    companion object
}
