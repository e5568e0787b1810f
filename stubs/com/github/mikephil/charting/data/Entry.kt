// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart, not served here): one x/y point.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)
