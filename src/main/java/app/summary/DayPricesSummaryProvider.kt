/*
 * Fetches a region's daily electricity price summary as a Result. It first asks the AuthRepository
 * for an ID token, then makes one authenticated GET on the IO dispatcher and decodes the JSON
 * body. A token failure is returned as it is, and a non-success code or any thrown error becomes a
 * Failure with a message.
 */
package app.summary

import app.transit.domain.AuthRepository
import com.torravel.pricessummarysubmodule.domain.entities.DayPricesSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import result.Failure
import result.Result
import result.Success

/** Today's electricity prices summary of an app's region, from the prices service at [baseUrl]. */
class DayPricesSummaryProvider(
    private val baseUrl: String,
    private val authenticator: AuthRepository,
) : DayPricesSummaryRepository {

    /**
     * Built on the first fetch and reused for every later call.
     */
    private val client by lazy { OkHttpClient() }
    /**
     * Fields the service sends that DayPricesSummary lacks are skipped instead of failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun fetchDayPricesSummary(appId: String): Result<DayPricesSummary, String> =
        withContext(Dispatchers.IO) {
            when (val token = authenticator.getIdToken()) {
                is Failure -> token
                is Success -> runCatching {
                    val request = Request.Builder()
                        .url("$baseUrl/dayPricesSummary?appId=$appId")
                        .addHeader("Authorization", "Bearer ${token.value}")
                        .build()
                    // use closes the response whether decoding succeeds or throws.
                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) Success(json.decodeFromString<DayPricesSummary>(response.body!!.string()))
                        else Failure("Prices summary: code ${response.code}")
                    }
                }.getOrElse { Failure("Prices summary: ${it.localizedMessage}") }
            }
        }
}
