/*
 * Draws white, bold, centred text onto the bitmap in place and returns that same bitmap. The
 * bitmap must be mutable, because Canvas rejects immutable ones.
 */
package app.ui.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

/**
 * Draws a label text on bitmap
 */
fun Bitmap.drawLabel(text: String, context: Context): Bitmap {
    val prize: Typeface = Typeface.create("Helvetica", Typeface.BOLD)
    val textPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        typeface = prize
        textAlign = Paint.Align.CENTER
        textSize = dpToPx(context, 11f).toFloat()
    }

    val textR = Rect()
    textPaint.getTextBounds(text, 0, text.length, textR)

    val canvas = Canvas(this)

    // The text is measured at 11dp. If its width comes within 4 px of the canvas width, it is
    // drawn at 10dp instead, but textR keeps the 11dp bounds.
    if (textR.width() >= canvas.width - 4) {
        textPaint.textSize = dpToPx(context, 10f).toFloat()
    }

    canvas.drawText(
        text,
        (canvas.width / 2).toFloat(),
        (canvas.height / 2 + textR.height() / 2).toFloat(),
        textPaint
    )

    return this
}
