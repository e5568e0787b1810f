/*
 * Wraps an Android Drawable as a Compose Painter and draws it onto the native canvas at the draw
 * scope's size. A snapshot-state counter is bumped by the drawable's invalidation callback and
 * read in onDraw, so Compose redraws when the drawable asks to. The intrinsic size is tracked as
 * state in the same way. The remember lifecycle owns the callback: onRemembered attaches it, makes
 * the drawable visible and starts any animation, and onForgotten or onAbandoned undoes these
 * steps. Animation frames the drawable schedules run on the main looper through one shared
 * Handler.
 */
package drawable.wrapper

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection

import kotlin.math.roundToInt

class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {

    /**
     * Never read for its value; changing it only invalidates any draw pass that read it.
     */
    private var invalidateCount by mutableStateOf(0)

    /**
     * Held as state so readers of intrinsicSize see the new value when the drawable's size
     * changes; it is Size.Unspecified when either dimension is negative.
     */
    private var drawableIntrinsicSize by mutableStateOf(drawable.intrinsicSize)

    /**
     * Created once and reused, so each onRemembered installs the same callback object.
     */
    private val callback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                // Changing the counter triggers a redraw; the size may have changed too
                invalidateCount++
                drawableIntrinsicSize = drawable.intrinsicSize
            }

            override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
                // The time is an uptimeMillis timestamp, which is the clock Handler.postAtTime
                // expects.
                mainHandler.postAtTime(what, time)
            }

            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                mainHandler.removeCallbacks(what)
            }
        }
    }

    init {
        // Update the drawable's bounds to match the intrinsic size
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Read the value to make sure the invalidation is wired
        invalidateCount

        // Rounded to whole pixels, e.g. a 10.6 x 20.4 scope gives bounds 0, 0, 11, 20; this
        // replaces the intrinsic bounds set in init on every draw.
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

        // Restoring in finally keeps canvas state changed by the drawable out of later drawing,
        // even if draw throws.
        canvas.save()
        try {
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Detached last, so later invalidations from the drawable no longer touch this painter's
        // state.
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose alpha from 0..1 to 0..255, e.g. 0.5f gives 127.5, which rounds to 128;
        // values outside the range are clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns what setLayoutDirection reports; below API 23 the direction is not applied and
        // false is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable.setLayoutDirection(
                when (layoutDirection) {
                    LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                    LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
                }
            )
        } else {
            false
        }
    }
}

/**
 * LazyThreadSafetyMode.NONE takes no lock on first initialization.
 */
private val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

/**
 * A negative width or height, which Drawable reports as -1 when there is no intrinsic size, yields
 * Size.Unspecified.
 */
private val Drawable.intrinsicSize: Size
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
