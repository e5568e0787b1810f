/*
 * Keeps two fixed drawable resources at the same bounds and paints them with one tint color.
 * Padding comes from the background alone. Setting alpha or a color filter throws
 * `UnsupportedOperationException`.
 */
package com.alrofen.transit.shared.lib.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.alrofen.transit.shared.R

/**
 * Draws a background drawable, tints it with a color, then draws a foreground drawable
 * on top of it.
 */
class TintedBackgroundDrawable(context: Context):Drawable() {

    // alpha and color filter are not supported

    private val foregroundDrawable = ContextCompat.getDrawable(context, R.drawable.h)!!
    private val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.g)!!

    /**
     * White until `applyTintColor` is called. That setter does not invalidate the drawable, so a
     * new color only appears at the next draw.
     */
    private var tintColor = Color.WHITE

    fun applyTintColor(tintColor: Int) {
        this.tintColor = tintColor
    }

    override fun draw(canvas:Canvas) {
        backgroundDrawable.draw(canvas)
        // `SRC_IN` recolors every pixel already on the canvas within its clip to `tintColor` and
        // keeps each pixel's alpha. Fully transparent pixels stay transparent, and this covers the
        // whole clip, not just the background's bounds.
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN)
        foregroundDrawable.draw(canvas)
    }

    override fun getPadding(padding:Rect):Boolean {
        return backgroundDrawable.getPadding(padding)
    }

    override fun setAlpha(alpha: Int) {
        // not supported
        throw UnsupportedOperationException()
    }

    /**
     * Forwards the bounds to both layers so they always cover the same area.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        backgroundDrawable.setBounds(left, top, right, bottom)
        foregroundDrawable.setBounds(left, top, right, bottom)
    }

    override fun setColorFilter(filter: ColorFilter?) {
        // not supported
        throw UnsupportedOperationException()
    }

    override fun setBounds(bounds: Rect) {
        backgroundDrawable.bounds = bounds
        foregroundDrawable.bounds = bounds
    }

    override fun getOpacity(): Int {
        // Reported as translucent because the tinted layers can have transparent areas.
        return PixelFormat.TRANSLUCENT
    }
}
