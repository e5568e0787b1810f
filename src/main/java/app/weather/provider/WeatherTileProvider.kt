/*
 * Supplies weather overlay tiles to Google Maps by requesting each x, y and zoom tile for one
 * layer type and timestamp from an authenticated endpoint. getTile blocks its caller while it
 * fetches an ID token and then the tile bytes through the injected OkHttp client. The companion's
 * createClient builds that client with a disk cache. A missing token, an out-of-range zoom, an
 * error status or a null body each yield NO_TILE.
 */
package app.weather.provider

import android.content.Context
import app.transit.domain.AuthRepository
import result.getOrNull
import com.torravel.weathersubmodule.domain.entities.MapLayerType
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import logging.Log2
import java.io.File
import kotlin.coroutines.CoroutineContext

internal class WeatherTileProvider(
    private val client: OkHttpClient,
    private val layerType: MapLayerType,
    private val epochSecond: Long,
    private val authenticator: AuthRepository,
    private val appId: String,
    private val baseUrl: String,
) : TileProvider, CoroutineScope {

    /**
     * The scope combines a SupervisorJob with the main dispatcher. Coroutines launched in it run
     * on the main thread, and one failing child does not cancel the others.
     */
    private val scope = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        // Google Maps calls getTile on its own worker threads and expects a tile back
        // synchronously. runBlocking therefore waits on that thread for both the token lookup and
        // the network call.
        return runBlocking {
            val token = authenticator.getIdToken().getOrNull() ?: return@runBlocking TileProvider.NO_TILE
            // Tiles are only requested for zoom levels 0 to 10
            val url: String? = if (zoom < 0 || zoom >= 11) {
                null
            } else {
                // OkHttp caches by URL, so the t parameter keeps tiles from different time steps
                // apart. Repeat requests for the same tile and time can then be served from the
                // cache.
                val url =
                    "$baseUrl/weatherTiles?o=${layerType.code}&x=$x&y=$y&z=$zoom&t=$epochSecond&appId=$appId"
                Log2.e2("Tile request = $url")
                url
            }
            url?.let {
                client.newCall(
                    Request.Builder().get().url(it).header("Authorization", "Bearer $token").build()
                ).execute().use { response ->
                    if (response.isSuccessful) {
                        // cacheResponse is non-null when the cache supplied or validated this
                        // response.
                        if (response.cacheResponse != null) {
                            Log2.e2("Response is from cache $url")
                        }
                        val bytes = response.body?.bytes()
                        if (bytes != null) {
                            // Every tile is declared as 256 by 256 pixels, and the bytes are
                            // handed to the map exactly as received.
                            Tile(256, 256, bytes)
                        } else {
                            TileProvider.NO_TILE
                        }
                    } else {
                        TileProvider.NO_TILE
                    }
                }
            } ?: TileProvider.NO_TILE

        }
    }

    companion object {
        /**
         * Builds the client the constructor expects: a 10 MB (10,485,760 byte) cache in
         * weatherTilesCache, kept separate from the weather data cache, with OkHttp's default
         * timeouts.
         */
        fun createClient(context: Context): OkHttpClient {
            val level = HttpLoggingInterceptor.Level.NONE
            return OkHttpClient.Builder()
                .cache(
                    Cache(
                        File(context.cacheDir, "weatherTilesCache"),
                        10L * 1024 * 1024 // 10MB
                    )
                )
                .addInterceptor(HttpLoggingInterceptor().setLevel(level))
                .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(level))
                .build()
        }

    }
}
