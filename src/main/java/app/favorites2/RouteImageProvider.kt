/*
 * Renders route icons as bitmaps and keeps them in an in-memory map keyed by icon configuration
 * and scale, so equal pairs reuse one bitmap. addRouteIconView resolves a route's icon
 * configuration from its agency-and-type overlay. It then replaces the container's contents with a
 * single ImageView that shows the cached bitmap.
 */
package app.favorites2

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import app.transit.model.IconConfig
import app.transit.RouteIconRenderer
import app.transit.TransitConfigSource
import com.torravel.univ.domain.entities.UnivRoute

class RouteImageProvider(
    private val context: Context,
    private val configurationsProvider: TransitConfigSource
) : RouteIconRenderer {
    /**
     * No entries are ever removed, so the cache grows with each distinct configuration and scale
     * pair.
     */
    private val bitmapCache = java.util.LinkedHashMap<Pair<IconConfig, Float>, Bitmap>()
    override fun createIcon(params: IconConfig, scale: Float): Bitmap {
        return bitmapCache.getOrPut(Pair(params, scale)) {
            val newBitmap = createIconWithContext(context, params, scale)
            newBitmap
        }
    }

    override fun addRouteIconView(
        route: UnivRoute,
        container: FrameLayout,
        scale: Float
    ) {
        val config = configurationsProvider.getMapOverlay(route.agencyAndType).routeIconConfig!!.invoke(route)

        // Clearing first leaves only this route's icon in the container when it is reused.
        container.removeAllViews()
            val cachedBitmap = bitmapCache.getOrPut(Pair(config, scale)) {
                createIconWithContext(context, config, scale)
            }

            container.addView(
                ImageView(context).apply {
                    // The view's bounds follow the bitmap's aspect ratio.
                    adjustViewBounds = true
                    setImageBitmap(cachedBitmap)
                }
            )
    }
}
