/*
 * Rewrites requests so that OkHttp answers them from its response cache when isConnected reports
 * no connection. Otherwise requests pass through unchanged. It has an effect only on a client that
 * has a cache configured.
 */
package app.weather.provider

import android.content.Context
import app.ui.extensions.isConnected
import logging.Log2
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class OfflineCacheInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (!isConnected(context)) {
            Log2.d2("OkHttp", "Weather, No network available")
            // Offline: serve cached responses up to 15 minutes stale
            val cacheControl = CacheControl.Builder()
                .onlyIfCached()
                .maxStale(15 * 60, TimeUnit.SECONDS)
                .build()
            // maxStale allows a cached copy up to 900 seconds past its expiry. If no such copy
            // exists, onlyIfCached makes OkHttp return a 504 response instead of going to the
            // network.
            chain.proceed(
                request.newBuilder()
                    .cacheControl(cacheControl)
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }
}
