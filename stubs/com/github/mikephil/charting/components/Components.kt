// Stand-in for com.github.mikephil.charting.components (MPAndroidChart, not served here): the chart parts LineChart exposes.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

/** What every chart part has: shown or not. */
open class ComponentBase {
    var isEnabled: Boolean = true
}

/** An axis: how its values read, and where it starts (NaN: at the lowest value of the data). */
open class AxisBase : ComponentBase() {
    var valueFormatter: ValueFormatter = ValueFormatter()
    var axisMinimum: Float = Float.NaN
}

/** Horizontal axis of a chart. */
open class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP
}

/** Vertical (left or right) axis of a chart. */
open class YAxis : AxisBase()

/** Text drawn in a chart's corner. */
open class Description : ComponentBase() {
    var text: String = "Description Label"
}

/** Key listing a chart's data sets. */
open class Legend : ComponentBase()
