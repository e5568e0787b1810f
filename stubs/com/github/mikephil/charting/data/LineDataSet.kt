// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart, not served here): labelled entries and a line colour.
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
}
