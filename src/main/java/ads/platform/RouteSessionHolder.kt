package ads.platform

import android.content.Context

/** Where the route poster images are served from (the files host). */
class RouteSessionHolder(private val context: Context, private val baseUrl: String) {
    fun getImageUrl(): String = baseUrl
}
