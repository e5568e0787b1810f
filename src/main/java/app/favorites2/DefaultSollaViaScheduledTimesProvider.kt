/*
 * Fetches a stop's scheduled times over HTTP and decodes the JSON body into
 * UnivSollaViaScheduledTimes, reporting network and parse errors as a Failure string rather than
 * throwing. fetchStopScheduledTimes builds the URL from the endpoint configured for the type,
 * attaches an ID token as a Bearer header, and passes the request to executeScheduledTimesRequest
 * with the lazily built client. That client's disk cache is shared by every call made through one
 * instance. Each call is padded to last at least one second.
 */
package app.favorites2

import android.content.Context
import result.Failure
import result.Result
import result.Success
import result.flatMap
import result.map
import app.transit.StopScheduleFetcher
import app.transit.TransitConfigSource
import app.transit.domain.AuthRepository
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivSollaViaScheduledTimes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Executes network requests for fetching scheduled times of a stop
 * as [UnivSollaViaScheduledTimes].
 * @see [fetchStopScheduledTimes].
 */
class DefaultSollaViaScheduledTimesProvider(
    private val context: Context,
    private val baseUrl: String,
    private val authenticator: AuthRepository,
    private val configurationsProvider: TransitConfigSource
) : StopScheduleFetcher {
    /**
     * Builds the OkHttpClient with a disk cache and timeouts.
     */
    private val httpClient by lazy {

        // Both interceptors are set to level NONE, so as built they log nothing. The network one
        // is skipped for answers served from the cache.
        val loggingInterceptor =
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        val loggingInterceptorNetwork =
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

        // Connect, read and write timeouts are 20 seconds each. The cache size is in bytes and
        // stays in scheduledTimesCache across launches.
        OkHttpClient.Builder()
            .cache(
                cache = Cache(
                    directory = File(context.cacheDir, "scheduledTimesCache"),
                    /* maxSize */
                    maxSize = 12328960L
                )
            )
            .connectTimeout(
                /* timeout = */
                20,
                /* unit = */
                TimeUnit.SECONDS
            )
            .readTimeout(
                /* timeout = */
                20,
                /* unit = */
                TimeUnit.SECONDS
            )
            .writeTimeout(
                /* timeout = */
                20,
                /* unit = */
                TimeUnit.SECONDS
            )
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(loggingInterceptorNetwork)
            .build()
    }

    /**
     * Runs the call synchronously, so it needs a background thread, as given by Dispatchers.IO in
     * fetchStopScheduledTimes. Only IOException and SerializationException become a Failure; any
     * other exception reaches the caller.
     */
    private fun executeScheduledTimesRequest(
        client: OkHttpClient,
        request: Request
    ): Result<UnivSollaViaScheduledTimes, String> {
        try {
            client
                .newCall(request)
                .execute()
                .use { response ->
                    if (!response.isSuccessful) {
                        // A non-2xx status gives a Failure naming the code, for example "... Error
                        // Code is 404", and the body is not read. This return leaves the whole
                        // function, and use still closes the response.
                        return Failure(
                            "getSollaViaScheduledTimesResult Error Code is ${response.code}",
                        )
                    }

                    // Reads the whole body into a string first. Malformed or mismatched JSON
                    // throws SerializationException, which is handled below.
                    val containerResult = Json.decodeFromString<UnivSollaViaScheduledTimes>(
                        string = response.body!!.string(),
                    )

                    return Success(containerResult)
                }
        } catch (ioException: IOException) {
            // A null message becomes the literal text "null".
            return Failure(
                ioException.localizedMessage ?: "null",
            )
        } catch (exception: SerializationException) {
            return Failure(
                exception.localizedMessage ?: "null",
            )
        }
    }

    /**
     * Fetches the scheduled arrivals/departures for a stop id and a transit type.
     */
    override suspend fun fetchStopScheduledTimes(
        id: UnivAgencyAndId,
        type: UnivAgencyAndType
    ): Result<UnivSollaViaScheduledTimes, String> {
        return withContext(
            context = Dispatchers.IO,
        ) {
            // For endpoint E, stop string S and type T, the URL is baseUrl/E?s=S&t=T.
            val endPoint = configurationsProvider.getMapOverlay(type).scheduledTimesEndpoint
            val url = "$baseUrl/$endPoint?s=${
                id.agencyAndIdString
            }&t=${type.type}"
            // Makes the whole call last at least one second
            val minWaitDeferred = async {
                // Runs alongside the token lookup and request, so it only adds time when they
                // finish early. A 300 ms call returns after about 1000 ms, while a 1500 ms call
                // waits no extra.
                delay(1000)
            }
            val authResult = authenticator.getIdToken()
            val requestResult = authResult.map { token ->
                Request
                    .Builder()
                    .url(url)
                    .addHeader(
                        "Authorization", "Bearer $token"
                    )
                    .get()
                    .build()
            }
            val result = requestResult.flatMap { request ->
                executeScheduledTimesRequest(httpClient, request)
            }
            // Awaited after the result exists, so a Failure is held back just like a Success.
            minWaitDeferred.await()
            return@withContext result
        }
    }

    companion object
}
