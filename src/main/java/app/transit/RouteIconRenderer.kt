/*
 * Declares turning an IconConfig into a bitmap and attaching a route's icon to a FrameLayout. The
 * default createIconWithContext stacks up to three drawables, an optional first and second and a
 * required third, each optionally tinted, into a LayerDrawable drawn onto a scaled ARGB bitmap.
 */
package app.transit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.transit.model.IconConfig
import com.torravel.univ.domain.entities.UnivRoute

interface RouteIconRenderer {

    fun createIcon(params: IconConfig, scale: Float): Bitmap

    fun createIconWithContext(context: Context, params: IconConfig, scale: Float): Bitmap {
        val drawables = mutableListOf<Drawable>()

        if (params.firstIcon != null) {
            // The non-null assertion throws if the resource id resolves to no drawable.
            val drawable = ContextCompat.getDrawable(context, params.firstIcon)!!
            if (params.firstTint != null) {
                // Tints are stored without the leading hash, so one is prefixed; parseColor throws
                // IllegalArgumentException for a malformed value.
                drawable.setTint(Color.parseColor("#${params.firstTint}"))
            }
            drawables.add(drawable)
        }
        if (params.secondIcon != null) {
            val drawable = ContextCompat.getDrawable(context, params.secondIcon)!!
            if (params.secondTint != null) {
                drawable.setTint(Color.parseColor("#${params.secondTint}"))
            }
            drawables.add(drawable)
        }
        val drawable = ContextCompat.getDrawable(context, params.thirdIcon)!!
        if (params.thirdTint != null) {
            drawable.setTint(Color.parseColor("#${params.thirdTint}"))
        }
        drawables.add(drawable)

        // Later layers draw over earlier ones, so the third icon ends up on top.
        val layers = LayerDrawable(drawables.toTypedArray())

        // Size is intrinsic size times scale, truncated: 24x24 at scale 1.5 gives 36x36; a zero
        // result makes createBitmap throw.
        val bmp = Bitmap.createBitmap(
            (layers.intrinsicWidth * scale).toInt(),
            (layers.intrinsicHeight * scale).toInt(),
            Bitmap.Config.ARGB_8888,
        )
        // Without bounds the layers have an empty area and nothing is drawn.
        layers.setBounds(0, 0, (layers.intrinsicWidth * scale).toInt(), (layers.intrinsicHeight * scale).toInt())

        val canvas = Canvas(bmp)
        layers.draw(canvas)
        return bmp
    }

    fun addRouteIconView(route: UnivRoute, layout: FrameLayout, scale: Float = 1.0f)
}
