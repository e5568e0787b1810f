/*
 * Turns any Drawable into a Bitmap by drawing it on a canvas sized to its scaled intrinsic size.
 */
package app.ui.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.drawableToBitmap(scale: Float): Bitmap {
    // Existing bitmaps are returned as they are, ignoring scale.
    if (this is BitmapDrawable) {
        return this.bitmap
    }

    // Each side is at least 1px, since drawables without an intrinsic size report -1 and
    // createBitmap rejects zero or negative sizes.
    val bitmap = Bitmap.createBitmap(
        (intrinsicWidth * scale).toInt().coerceAtLeast(1),
        (intrinsicHeight * scale).toInt().coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)

    return bitmap
}
