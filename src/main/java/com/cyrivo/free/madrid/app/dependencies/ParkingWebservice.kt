/*
 * Fetches parking stations and single-station details through Retrofit with Gson, passing each
 * call a bearer token read from the user-id stream. The OkHttp client and the Retrofit API are
 * lazy, so the cache folder and the base URL are first used on the first request, and later calls
 * reuse them. Responses go into a 1 MiB disk cache under the app cache folder, and an interceptor
 * falls back to that cache when the device reports no connection. Both public calls switch to the
 * IO dispatcher before they await the token and the request.
 */
package com.cyrivo.free.madrid.app.dependencies

import android.content.Context
import app.transit.domain.UserIdStream
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingDetail
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import retrofit2.converter.gson.GsonConverterFactory
import datasources.ParkingDataSource
import app.ui.extensions.isConnected
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import logging.Log2
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

class ParkingWebservice(
    context: Context,
    val authenticator: UserIdStream,
    private val baseUrl: String
) : ParkingDataSource {
    companion object

    private interface ParkingApi {
        @GET("/parkingStations")
        suspend fun fetchParkingStations(
            @Header("Authorization") token: String
        ): List<ParkingStation>

        @GET("/parkingDetail")
        suspend fun fetchParkingDetail(
            @Header("Authorization") token: String,
            @Query("id") id: String
        ): ParkingDetail
    }

    // When offline, serves cached responses that are at most 5 minutes stale.
    private class NetworkCacheInterceptor(private val context: Context) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            // With only-if-cached set and no fitting entry, OkHttp returns a 504 without touching
            // the network, which the suspend API calls surface as an error.
            val newRequest: Request = if (!context.isConnected()) {
                Log2.instance.d2("OkHttp", "Parking, No network available")
                val cacheControl: CacheControl = CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(5, TimeUnit.MINUTES)
                    .build()
                originalRequest.newBuilder()
                    .cacheControl(cacheControl)
                    .build()
            } else {
                originalRequest
            }

            return chain.proceed(newRequest)
        }
    }

    private val okHttpClient: OkHttpClient by lazy {
        val clientBuilder = OkHttpClient.Builder()
            .cache(
                Cache(
                    directory = File(context.cacheDir, "parking_cache"),
                    maxSize = 1L * 1024 * 1024 // 1 MiB
                )
            )
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)

        clientBuilder
            .addInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.NONE)
            )
            .addNetworkInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.NONE)
            )
            .addInterceptor(NetworkCacheInterceptor(context))
            .build()
    }

    private val api: ParkingApi by lazy {
        Retrofit
            .Builder()
            .run {
                client(okHttpClient)
                baseUrl(baseUrl)
                addConverterFactory(GsonConverterFactory.create())
                build()
            }
            .create(ParkingApi::class.java)
    }

    override suspend fun getParkingStations(): List<ParkingStation> = withContext(Dispatchers.IO) {
        // The token is awaited on every call rather than kept, so each request carries whatever
        // the stream yields now, and an error from the stream is thrown here.
        val token = authenticator.observeIdToken().await()
        api.fetchParkingStations("Bearer $token")
    }

    override suspend fun getParkingDetail(id: String): ParkingDetail = withContext(Dispatchers.IO) {
        val token = authenticator.observeIdToken().await()
        api.fetchParkingDetail("Bearer $token", id)
    }
}
