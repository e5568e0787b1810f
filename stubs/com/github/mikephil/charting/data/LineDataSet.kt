// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart, not served here): labelled entries, line and point colours.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

open class LineDataSet(yVals: List<Entry>?, val label: String?) : ILineDataSet {
    private val entries: List<Entry> = yVals ?: emptyList()
    private var lineColor: Int = Color.rgb(140, 234, 255)

    override fun getEntryCount(): Int = entries.size
    override fun getEntryForIndex(index: Int): Entry = entries[index]
    override fun getColor(): Int = lineColor
    fun setColor(color: Int) { lineColor = color }

    /** Colour of the dot drawn at each entry. */
    var circleColor: Int = lineColor
        private set
    fun setCircleColor(color: Int) { circleColor = color }

    /** The lowest y of the entries. */
    val yMin: Float
        get() = entries.minOfOrNull { it.y } ?: 0f
}
