/*
 * OkHttp interceptor that serves only cached responses while offline by rewriting the request with
 * FORCE_CACHE, and otherwise passes the request through unchanged.
 */
package ads.platform

import android.content.Context
import app.ui.extensions.isConnected
import logging.Log2
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class NetworkCacheInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!context.isConnected()) {
            Log2.d("OkHttp", "No network available")
            val builder = request.newBuilder().apply {
                cacheControl(
                    CacheControl.FORCE_CACHE
                )
            }.build()
            // The rebuilt request, not the original, must be passed on so the cache directive
            // takes effect.
            return chain.proceed(builder)
        }
        return chain.proceed(request)
    }
}
