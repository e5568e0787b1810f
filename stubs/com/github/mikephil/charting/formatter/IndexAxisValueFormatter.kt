// Stand-in for com.github.mikephil.charting.formatter.IndexAxisValueFormatter (MPAndroidChart, not served here):
// labels an x value by the label at its (rounded) index, or nothing outside the list.
package com.github.mikephil.charting.formatter

open class IndexAxisValueFormatter(values: Collection<String>) : ValueFormatter() {
    private val values = values.toList()

    override fun getFormattedValue(value: Float): String = values.getOrElse(Math.round(value)) { "" }
}
