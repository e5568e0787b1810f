// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart, not served here): the data sets a LineChart shows.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

open class LineData(dataSets: List<ILineDataSet>) {
    val dataSets: List<ILineDataSet> = dataSets.toList()

    /** Whether each entry's value is written beside its point. */
    var drawValues: Boolean = true
        private set
    fun setDrawValues(enabled: Boolean) { drawValues = enabled }
}
