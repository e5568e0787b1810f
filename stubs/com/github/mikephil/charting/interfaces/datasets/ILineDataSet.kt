// Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart, not served here): what LineChart draws.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.Entry

interface ILineDataSet {
    fun getEntryCount(): Int
    fun getEntryForIndex(index: Int): Entry
    fun getColor(): Int
}
