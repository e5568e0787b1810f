/*
 * Draws spanned text as a coloured rounded badge. getSize reserves the text width plus 4 dp on
 * each side, and draw fills a box of that same width from the top to the bottom of the line, then
 * writes the text inset by the padding. For example, 40 px of text at 2x density takes 40 + 2 × 8
 * = 56 px.
 */
package app.ui.extensions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Draws the spanned text as a badge: a rounded box in the colour [colorId1], the text in [colorId2] (colour resources).
 */
class BadgeSpan(context: Context, @ColorRes colorId1: Int, @ColorRes colorId2: Int) : ReplacementSpan() {
    private val backgroundColor = ContextCompat.getColor(context, colorId1)
    private val textColor = ContextCompat.getColor(context, colorId2)
    /**
     * The same padding also serves as the corner radius of the box.
     */
    private val padding = context.dpToPx(4f).toFloat()

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val width = paint.measureText(text, start, end) + 2 * padding
        // The Paint is shared with the surrounding text, so its colour is restored after drawing.
        val oldColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), padding, padding, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = oldColor
    }
}
