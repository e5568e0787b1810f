/*
 * Downloads the element container for an agency and transit type and decodes the JSON into
 * UnivElementsContainer, turning network and parse errors into a Failure string. fetchElements
 * reads the container endpoint for the type from the transit config and builds an authorized GET
 * with a fresh ID token. It then runs the request through executeContainerRequest on
 * Dispatchers.IO. The lazily built client is shared by all calls of one instance, together with
 * its disk cache. Unlike the scheduled-times fetch, there is no minimum wait.
 */
package app.favorites2

import android.content.Context
import ads.platform.NetworkCacheInterceptor
import result.Failure
import result.Result
import result.Success
import result.flatMap
import result.map
import app.transit.AgencyElementsFetcher
import app.transit.TransitConfigSource
import app.transit.domain.AuthRepository
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivElementsContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.brotli.BrotliInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Executes network requests for fetching the elements
 * of an agency and type as [UnivElementsContainer].
 * @see [fetchElements].
 */
class RemoteResourcesContainerProvider(
    private val context: Context,
    private val baseUrl: String,
    private val authenticator: AuthRepository,
    private val configurationsProvider: TransitConfigSource
) : AgencyElementsFetcher {
    /**
     * Connect, read and write timeouts are 40 seconds each. The cache holds up to 1024 * 1024 * 50
     * * 2 = 104,857,600 bytes in containersCache. Application interceptors run in the order added,
     * so BrotliInterceptor comes before NetworkCacheInterceptor and the logger. Both loggers are
     * at level NONE.
     */
    private val httpClient by lazy {
        val loggingInterceptor =
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        val loggingInterceptorNetwork =
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        OkHttpClient.Builder()
            .connectTimeout(
                timeout = 40,
                unit = TimeUnit.SECONDS
            )
            .readTimeout(
                timeout = 40,
                unit = TimeUnit.SECONDS
            )
            .writeTimeout(
                timeout = 40,
                unit = TimeUnit.SECONDS
            )
            .cache(
                Cache(
                    directory = File(context.cacheDir, "containersCache"),
                    maxSize = 1024 * 1024 * 50L * 2
                )
            )
            .addInterceptor(BrotliInterceptor)
            .addInterceptor(
                NetworkCacheInterceptor(
                    context = context
                )
            )
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(loggingInterceptorNetwork)
            .build()
    }

    /**
     * Blocking call that expects a background thread. A non-2xx status, an IOException or a
     * SerializationException gives a Failure; other exceptions propagate.
     */
    private fun executeContainerRequest(
        client: OkHttpClient,
        request: Request
    ): Result<UnivElementsContainer, String> {
        try {
            client
                .newCall(request)
                .execute()
                .use { response ->
                    if (!response.isSuccessful) {
                        // Returns from the function; use still closes the response, and the body
                        // is left unread.
                        return Failure(
                            "Unexpected code ${response.code}",
                        )
                    }
                    // Decodes straight from the byte stream, so a large container is never held as
                    // one String.
                    val containerResult = Json.decodeFromStream<UnivElementsContainer>(
                        stream = response.body!!.byteStream(),
                    )
                    return Success(containerResult)
                }
        } catch (ioException: IOException) {
            // A null message is reported as the literal text "null".
            return Failure(
                ioException.localizedMessage ?: "null",
            )
        } catch (exception: SerializationException) {
            return Failure(
                exception.localizedMessage ?: "null",
            )
        }
    }

    override suspend fun fetchElements(
        type: UnivAgencyAndType
    ): Result<UnivElementsContainer, String> {
        return withContext(
            context = Dispatchers.IO,
        ) {
            // For endpoint E, agency A and type T, the URL is baseUrl/E?a=A&t=T.
            val endPoint = configurationsProvider.getMapOverlay(type).containerEndpoint
            val url =
                "$baseUrl/$endPoint?a=${type.agencyId}&t=${type.type}"
            // A token is fetched on every call. The request is built from it by map, then flatMap
            // turns it into the request's own Result with the same String error type.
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
            return@withContext requestResult.flatMap { request ->
                executeContainerRequest(httpClient, request)
            }
        }
    }

    companion object
}
