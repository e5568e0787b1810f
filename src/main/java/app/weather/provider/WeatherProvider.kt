/*
 * Fetches current and monthly weather for one fixed coordinate pair from an authenticated HTTP API
 * and decodes the JSON into domain objects. It also picks a unit system from the device locale.
 * Each fetch gets an ID token from the authenticator and builds a GET request carrying a bearer
 * header and the locale's language. It then runs the request on the IO dispatcher through one
 * lazily built OkHttp client with a disk cache and an offline fallback. Token failures, non-2xx
 * codes, a null body, IO errors and JSON errors each come back as a Failure carrying a text
 * message.
 */
package app.weather.provider

import android.content.Context
import androidx.core.os.ConfigurationCompat
import app.transit.domain.AuthRepository
import result.Failure
import result.Result
import result.Success
import app.weather.service.WeatherRepository
import com.torravel.weather.domain.entities.MonthForecastWeatherData
import com.torravel.weather.domain.entities.WeatherData
import com.torravel.weathersubmodule.domain.entities.Units
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import logging.Log2
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level.NONE
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class WeatherProvider(
    private val context: Context,
    private val authenticator: AuthRepository,
    private val appId: String,
    private val lat: String,
    private val lng: String,
    private val baseUrl: String,
) : WeatherRepository {

    /**
     * The client is built on first use and then shared by both fetches, so the 1 MB (1,048,576
     * byte) cache in weatherCache holds responses from both endpoints. The offline interceptor is
     * an application interceptor, so its onlyIfCached rewrite is applied before the cache sees the
     * request. With the 30 second timeouts, a stalled call surfaces as an IOException in the load
     * methods.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cache(
                Cache(
                    File(context.cacheDir, "weatherCache"),
                    1L * 1024 * 1024 // 1MB
                )
            ).connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(NONE))
            .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(NONE))
            .addInterceptor(OfflineCacheInterceptor(context))
            .build()
    }

    override fun getUnits(): Units {
        // Takes the first locale of the current configuration. US maps to US, CA to CA, and GB or
        // UK to UK. Any other country, or a null locale, falls to SI; for example, fr-FR gives SI.
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
        Log2.e2("Weather, current locale ${locale?.country}")
        return when (locale?.country) {
            "US" -> Units.US
            "CA" -> Units.CA
            "GB", "UK" -> Units.UK
            else -> {
                Units.SI
            }
        }
    }

    /**
     * Both public fetches always use the lat and lng passed to the constructor.
     */
    override suspend fun fetchMonthForecast(): Result<MonthForecastWeatherData, String> {
        return loadMonthWeatherData(lat, lng)
    }

    override suspend fun fetchWeather(): Result<WeatherData, String> {
        return loadWeatherData(lat, lng)
    }

    private val weatherPath = "weather"
    private val monthWeatherPath = "monthWeather"

    /**
     * lang is the primary locale's language code, for example en. The ID token is sent in an
     * Authorization header as Bearer followed by the token.
     */
    private fun buildMonthRequest(lat: String, lng: String, token: String): Request {
        val lang = ConfigurationCompat.getLocales(context.resources.configuration)[0]!!.language
        return Request.Builder()
            .url("$baseUrl/$monthWeatherPath?lat=${lat}&lng=${lng}&appId=$appId&lang=$lang")
            .addHeader("Authorization", "Bearer $token")
            .get()
            .build()
    }

    /**
     * Same shape as the month request, but it targets the weather path instead of monthWeather.
     */
    private fun buildWeatherRequest(lat: String, lng: String, token: String): Request {
        val lang = ConfigurationCompat.getLocales(context.resources.configuration)[0]!!.language
        return Request.Builder()
            .url("$baseUrl/$weatherPath?lat=${lat}&lng=${lng}&appId=$appId&lang=$lang")
            .addHeader("Authorization", "Bearer $token")
            .get()
            .build()
    }

    @OptIn(ExperimentalSerializationApi::class)
    private suspend fun loadMonthWeatherData(
        lat: String,
        lng: String
    ): Result<MonthForecastWeatherData, String> {
        // execute() blocks the calling thread, so the token lookup and the call both run on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            // If the token lookup fails, that Failure is returned unchanged and no request is
            // made.
            when (val token = authenticator.getIdToken()) {
                is Success -> {
                    try {
                        // use closes the response and its body stream whichever branch produces
                        // the result.
                        client.newCall(buildMonthRequest(lat, lng, token.value)).execute()
                            .use { response ->
                                if (!response.isSuccessful) {
                                    // Any non-2xx status ends here. When offline with no usable
                                    // cached copy, the interceptor's rewrite yields OkHttp's 504,
                                    // so the result is Api Error code: 504.
                                    val errorText = "Api Error code: ${response.code}"
                                    Log2.i(errorText)
                                    Failure(errorText)
                                } else {
                                    val body = response.body?.byteStream()
                                    if (body == null) {
                                        Failure("Body is null or empty")
                                    } else {
                                        // Decodes directly from the body stream. Malformed or
                                        // mismatched JSON throws SerializationException, which is
                                        // caught below and turned into a Failure.
                                        Json.decodeFromStream<MonthForecastWeatherData>(body)
                                            .let { result ->
                                                Success(
                                                    value = result,
                                                )
                                            }
                                    }

                                }
                            }
                    } catch (e: IOException) {
                        // Covers connection failures and the 30 second timeouts. The message is
                        // logged with the exception and returned as the Failure text.
                        val errorText = "getMonthWeatherData error: ${e.localizedMessage}"
                        Log2.w(errorText, e)
                        Failure(errorText)
                    } catch (e: SerializationException) {
                        val errorText = "getMonthWeatherData error: ${e.localizedMessage}"
                        Log2.w(errorText, e)
                        Failure(errorText)
                    }

                }

                is Failure -> token
            }

        }
    }

    /**
     * Mirrors loadMonthWeatherData step for step. It differs only in the request path, the decoded
     * type and the error prefix.
     */
    private suspend fun loadWeatherData(
        lat: String,
        lng: String
    ): Result<WeatherData, String> {
        return withContext(Dispatchers.IO) {
            when (val token = authenticator.getIdToken()) {
                is Success -> {
                    try {
                        client.newCall(buildWeatherRequest(lat, lng, token.value)).execute()
                            .use { response ->
                                if (!response.isSuccessful) {
                                    val errorText = "Api Error code: ${response.code}"
                                    Log2.i(errorText)
                                    Failure(errorText)
                                } else {
                                    val body = response.body?.byteStream()
                                    if (body == null) {
                                        Failure("Body is null or empty")
                                    } else {
                                        Json.decodeFromStream<WeatherData>(body)
                                            .let { result ->
                                                Success(
                                                    value = result
                                                )
                                            }
                                    }

                                }
                            }

                    } catch (e: IOException) {
                        val errorText = "getWeatherData error: ${e.localizedMessage}"
                        Log2.w(errorText, e)
                        Failure(errorText)
                    } catch (e: SerializationException) {
                        val errorText = "getWeatherData error: ${e.localizedMessage}"
                        Log2.w(errorText, e)
                        Failure(errorText)
                    }
                }

                is Failure -> token
            }

        }
    }


    companion object

}
