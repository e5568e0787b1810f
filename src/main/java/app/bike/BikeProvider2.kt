/*
 * Supplies bike station data from two sources: station details come from a bundled raw JSON
 * resource parsed once with Gson, while live statuses are fetched over HTTP with a bearer token
 * from the AuthRepository and decoded with kotlinx.serialization. Both fetches run on the IO
 * dispatcher and return Success or a Failure carrying a string message. The status client keeps a
 * 10 MB disk cache, so that a request made while offline can still be answered from a recent
 * response.
 */
package app.bike

import app.analytics.Analytics
import android.content.Context
import app.transit.domain.AuthRepository
import bike.stations.BikeProvider
import app.ui.extensions.isConnected
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfo
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.dependencies.bike.entities.BiciMadResponse
import com.cyrivo.free.madrid.app.dependencies.bike.entities.StationInfo
import result.Failure
import result.Result
import result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import logging.Log2
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

class BikeProvider2(
    private val authenticator: AuthRepository,
    private val context: Context,
    private val debug: Boolean,
    private val statusesUrl: String
) : BikeProvider {

    private val rawResId = R.raw.bike_stations
    /**
     * The resource is parsed on first access and kept for the provider's lifetime; Kotlin's
     * default lazy is synchronized, so concurrent first calls parse it only once.
     */
    private val stations: List<BikeStationInfo> by lazy {
        InputStreamReader(context.resources.openRawResource(rawResId)).use { reader ->
            Gson().fromJson<List<BikeStationInfo>>(
                reader,
                StationInfoListType().type
            )
        }
    }

    /**
     * Only ever returns Success; a read or parse error in the resource throws from the lazy
     * initializer instead of becoming a Failure.
     */
    override suspend fun fetchBikeStations(): Result<List<BikeStationInfo>, String>  = withContext(Dispatchers.IO) {
        Log2.e2("info request")
        Success(stations)
    }

    private val json: Json by lazy {
        Json {
            // Lets the response carry fields that BiciMadResponse does not declare without failing
            // decoding.
            ignoreUnknownKeys = true
        }
    }

    /**
     * Built on the first status fetch. Application interceptors run in the order added, so the
     * offline check rewrites the request before the logger sees it.
     */
    private val client: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor().apply {
            level = if (debug) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE
            // Without redaction, header-level logging would print the bearer token.
            redactHeader("Authorization")
        }
        val networkLogging = HttpLoggingInterceptor().apply {
            level = if (debug) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE
            redactHeader("Authorization")
        }
        OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "bikeCache"), 10L * 1024 * 1024)) // 10 MB
            .connectTimeout(BikeProvider2.TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(BikeProvider2.TIME_OUT, TimeUnit.SECONDS)
            .addNetworkInterceptor(NetworkCallInterceptor())
            .addInterceptor(OfflineCacheInterceptor(this))
            .addInterceptor(logging)
            .addNetworkInterceptor(networkLogging)
            .build()
    }

    override suspend fun fetchBikeStationStatuses(): Result<List<BikeStationStatus>, String> = withContext(Dispatchers.IO) {
        Analytics.logEvent("emt_bikes_request")
        // A token failure is passed on unchanged and no request is sent.
        when (val result = authenticator.getIdToken()) {
            is Success -> {
                val token = result.value
                val request = Request.Builder()
                    .url(statusesUrl)
                    .addHeader("Authorization", "Bearer $token")
                    .get()
                    .build()

                // Any exception, including a timeout after 15 seconds or a decoding error, becomes
                // a Failure built from the exception's message.
                try {
                    // use closes the response on every path, including when decoding throws.
                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            val body = response.body!!
                            val biciMadResponse = json.decodeFromStream<BiciMadResponse>(body.byteStream())
                            Success(biciMadResponse.data.map { BikeStationMapper.mapFrom(it) })
                        } else {
                            // When offline with no cached copy fresh enough, OkHttp answers the
                            // only-if-cached request itself with 504, which arrives here as "Bike
                            // error: Code 504".
                            Failure("Bike error: Code ${response.code}")
                        }
                    }
                } catch (e: Throwable) {
                    Failure("Bike error: ${e.localizedMessage}")
                }
            }
            is Failure -> {
                Failure(result.error)
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the generic element type, so Gson builds BikeStationInfo objects
     * rather than untyped maps.
     */
    private class StationInfoListType : TypeToken<List<BikeStationInfo>>()

    /**
     * Registered as a network interceptor, so it logs only when a request actually reaches the
     * server, not when OkHttp serves it from the cache.
     */
    private class NetworkCallInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            Log2.d2("OkHttp", "Executing ACTUAL NETWORK call")
            return chain.proceed(request)
        }
    }

    // When offline, serves only cached responses that are at most 5 minutes stale
    private class OfflineCacheInterceptor(private val provider: BikeProvider2) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            if (!provider.context.isConnected()) {
                Log2.d2("OkHttp", "No network available")
                val cacheControl = CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(300, TimeUnit.SECONDS)
                    .build()
                return chain.proceed(request.newBuilder().cacheControl(cacheControl).build())
            }
            // Online requests pass through unchanged and follow the server's normal cache headers.
            return chain.proceed(request)
        }
    }

    companion object {
        /**
         * In seconds, used for both the connect and read timeouts.
         */
        private const val TIME_OUT = 15L
    }

}
