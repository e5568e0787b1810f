// Stand-in for com.github.mikephil.charting.components (MPAndroidChart, not served here): the chart parts LineChart exposes.
package com.github.mikephil.charting.components

/** Horizontal axis of a chart. */
open class XAxis

/** Vertical (left or right) axis of a chart. */
open class YAxis

/** Text drawn in a chart's corner. */
open class Description

/** Key listing a chart's data sets. */
open class Legend
