// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, not served here): a View drawing its data sets as polylines.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

open class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    /**
     * Held but never drawn; only axisLeft's axisMinimum is read, while MPAndroidChart draws axes,
     * labels, grid, description and legend.
     */
    val xAxis: XAxis = XAxis()
    val axisLeft: YAxis = YAxis()
    val axisRight: YAxis = YAxis()
    val description: Description = Description()
    val legend: Legend = Legend()

    /** What the chart shows; null draws nothing. Call invalidate() after changing it. */
    var data: LineData? = null

    private val density = context.resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
        strokeJoin = Paint.Join.ROUND
    }
    private val path = Path()

    /**
     * Draws just a 2dp polyline per set, with none of the entry circles, values, highlighting or
     * touch zoom that MPAndroidChart has.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets ?: return
        // One scale for all sets: the bounds of every entry.
        var minX = Float.MAX_VALUE; var maxX = -Float.MAX_VALUE
        var minY = Float.MAX_VALUE; var maxY = -Float.MAX_VALUE
        for (set in sets) for (i in 0 until set.getEntryCount()) {
            val e = set.getEntryForIndex(i)
            minX = minOf(minX, e.x); maxX = maxOf(maxX, e.x)
            minY = minOf(minY, e.y); maxY = maxOf(maxY, e.y)
        }
        if (minX > maxX) return
        if (!axisLeft.axisMinimum.isNaN()) minY = axisLeft.axisMinimum
        val pad = 8f * density
        val w = width - paddingLeft - paddingRight - 2 * pad
        val h = height - paddingTop - paddingBottom - 2 * pad
        val spanX = if (maxX > minX) maxX - minX else 1f
        val spanY = if (maxY > minY) maxY - minY else 1f
        for (set in sets) {
            if (set.getEntryCount() == 0) continue
            path.reset()
            for (i in 0 until set.getEntryCount()) {
                val e = set.getEntryForIndex(i)
                val px = paddingLeft + pad + (e.x - minX) / spanX * w
                val py = paddingTop + pad + h - (e.y - minY) / spanY * h
                if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
            }
            linePaint.color = set.getColor()
            canvas.drawPath(path, linePaint)
        }
    }
}
