/*
 * Requests route directions between two stops from a planner endpoint and turns the JSON answer
 * into a Result whose failure side is a message string. getDirections first asks the auth
 * repository for an ID token and returns a token failure unchanged. With a token it builds a
 * bearer GET request and hands it to executeRequest, then turns any decoded answer whose status is
 * not OK into a failure. The client and the Json parser are lazy and shared across calls.
 */
package com.cyrivo.free.madrid.app.dependencies

import android.content.Context
import app.transit.domain.AuthRepository
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.directions.UnivDirectionsResponse
import datasources.PlannerDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import result.Failure
import result.Result
import result.Success
import result.getOrNull

class PlannerProvider(
    private val context: Context,
    private val baseUrl: String,
    private val authenticator: AuthRepository,
    private val isDebug: Boolean,
) : PlannerDataSource {

    private val json: Json by lazy {
        Json {
            ignoreUnknownKeys = true // so unknown/optional fields won't break
        }
    }

    private val okHttpClient: OkHttpClient by lazy {
        // Both interceptors share this level. HEADERS logs request and response lines and headers
        // but no bodies, and the Authorization value stays hidden even in debug builds.
        val loggingLevel = (if (isDebug) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE)

        val headerInterceptor = HttpLoggingInterceptor().apply {
            level = loggingLevel
            redactHeader("Authorization")
        }
        val logBodyInterceptor = HttpLoggingInterceptor().apply {
            level = loggingLevel
            redactHeader("Authorization")
        }

        okhttp3.OkHttpClient.Builder()
            .cache(
                Cache(
                    directory = File(context.cacheDir, "plannerCache"),
                    maxSize = 1L * 1024 * 1024 // 1 MiB
                )
            )
            .addInterceptor(headerInterceptor)
            .addNetworkInterceptor(logBodyInterceptor)
            .build()
    }

    override suspend fun getDirections(
        origin: UnivAgencyAndId,
        destination: UnivAgencyAndId,
        language: String,
    ): Result<UnivDirectionsResponse, String> {

        return withContext(Dispatchers.IO) {
            val url = "$baseUrl/planner2?o=${origin.agencyAndIdString}&d=${destination.agencyAndIdString}&l=$language"

            when (val tokenResult = authenticator.getIdToken()) {
                is Success -> {
                    val token = tokenResult.value
                    val request = Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer $token")
                        .get() // <-- force GET
                        .build()

                    // executeRequest blocks until the call finishes, which is acceptable because
                    // this block runs on the IO dispatcher.
                    val result = executeRequest(okHttpClient, request)
                    val response = result.getOrNull()
                    // An HTTP 200 whose body decodes with status ERROR becomes Failure("ERROR").
                    // Transport, HTTP and parse errors are already Failures, give null here and
                    // pass through.
                    if (response != null && response.status != "OK") {
                        Failure(response.status)
                    } else {
                        result
                    }

                }
                is Failure -> tokenResult
            }
        }
    }

    /**
     * Any throw, whether from the network, a missing body or JSON decoding, becomes a Failure with
     * the prefixed message, and a 404 yields Failure("Unexpected code 404"). use closes the
     * response in every case.
     */
    private fun executeRequest(
        client: okhttp3.OkHttpClient,
        request: Request
    ): Result<UnivDirectionsResponse, String> =
        runCatching {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val stream = response.body!!.byteStream()
                    Success(json.decodeFromStream<UnivDirectionsResponse>(stream))
                } else {
                    Failure("Unexpected code ${response.code}")
                }
            }
        }.getOrElse { error ->
            Failure("Planner error -> ${error.localizedMessage}")
        }

    companion object
}
