/*
 * Fetches a region's gas stations and a station's price history from an authenticated HTTP API,
 * decoding the JSON bodies into response types. Each call first gets an ID token from the auth
 * repository and sends it as a bearer header on a GET request run on the IO dispatcher. Error
 * statuses, missing bodies and I/O exceptions become Failure strings. One lazily built OkHttp
 * client, shared by both calls, keeps a disk cache, and when the device is offline its interceptor
 * forces requests to be answered from that cache.
 */
package app.gas.prices

import android.content.Context
import app.transit.domain.AuthRepository
import com.torravel.gasentities.domain.entities.PricesHistoricResponse
import com.torravel.gasentities.domain.entities.RegionGasStationsResponse
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import logging.Log2
import app.ui.extensions.isConnected
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import repository.GasStationsRepository
import result.Failure
import result.Result
import result.Success
import result.flatMap

class GasStationsProvider(
    private val context : Context,
    private val authenticator: AuthRepository,
    private val appId : String,
    private val baseUrl: String,
) : GasStationsRepository {

    /**
     * Unknown keys in the payload are skipped, and with explicitNulls off, absent keys decode as
     * null for nullable properties.
     */
    private val json : Json by lazy {
        Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
    }

    /**
     * Application interceptors run before OkHttp's cache layer, so the cache directives added by
     * OfflineCacheInterceptor take effect there; both logging hooks are set to NONE.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "gasCache"), 5 * 1024 * 1024)) // 5 MB
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .addInterceptor(OfflineCacheInterceptor(context))
            .build()
    }

    override suspend fun getRegionGasStations(
        regionId: String,
    ): Result<RegionGasStationsResponse, String> = withContext(Dispatchers.IO) {
        // Because of flatMap, a failed token fetch is returned unchanged and no request is sent.
        authenticator.getIdToken().flatMap { authToken ->
            try {
                val response = httpClient.newCall(buildRegionRequest(regionId, authToken)).execute()
                // use closes the response, releasing its connection, on the success, empty-body
                // and error-status branches alike.
                response.use {
                    if (response.isSuccessful) {
                        val responseStream = response.body?.byteStream()
                        if (responseStream == null) Failure("Body is null or empty")
                        else Success(json.decodeFromStream<RegionGasStationsResponse>(responseStream))
                    } else {
                        Failure("Api Error code: ${response.code}".also { Log2.i(it) })
                    }
                }
            } catch (cause: IOException) {
                Failure("getGasStationsData error: ${cause.localizedMessage}".also { Log2.w(it, cause) })
            }
        }
    }

    override suspend fun getPricesHistoric(
        stationId: String,
        date: LocalDate,
    ): Result<PricesHistoricResponse, String> = withContext(Dispatchers.IO) {
        authenticator.getIdToken().flatMap { authToken ->
            try {
                val response = httpClient.newCall(buildPricesRequest(stationId, date, authToken)).execute()
                response.use {
                    if (response.isSuccessful) {
                        val responseStream = response.body?.byteStream()
                        if (responseStream == null) Failure("Body is null or empty")
                        else Success(json.decodeFromStream<PricesHistoricResponse>(responseStream))
                    } else {
                        Failure("Api Error code: ${response.code}".also { Log2.i(it) })
                    }
                }
            } catch (cause: IOException) {
                Failure("getGasStationsData error: ${cause.localizedMessage}".also { Log2.w(it, cause) })
            }
        }
    }

    private fun buildRegionRequest(regionId: String, authToken: String): Request = Request.Builder()
        .url("$baseUrl/regionGasStations?regionId=$regionId&appId=$appId")
        .addHeader("Authorization", "Bearer $authToken")
        .get().build()

    /**
     * LocalDate is interpolated through toString, which yields the ISO year-month-day form the
     * isoLocalDate parameter names.
     */
    private fun buildPricesRequest(
        stationId: String,
        localDate: LocalDate,
        authToken: String,
    ): Request = Request.Builder()
        .url("$baseUrl/pricesHistoric?isoLocalDate=$localDate&stationId=$stationId&appId=$appId")
        .addHeader("Authorization", "Bearer $authToken")
        .get().build()

    private class OfflineCacheInterceptor(
        private val context: Context,
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()

            // Offline requests are marked only-if-cached with a max-stale of 3600 seconds, so a
            // cached response up to one hour past expiry may be served. If nothing usable is
            // cached, OkHttp answers with a synthetic 504, which the callers report as "Api Error
            // code: 504".
            if (!context.isConnected()) {
                Log2.d2("OkHttp", "Gas, No network available")
                val cacheControl = CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(3600, TimeUnit.SECONDS)
                    .build()
                request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build()
            }
            // When connected, the request passes through unchanged and follows the normal cache
            // rules.
            return chain.proceed(request)
        }
    }

    companion object
}
