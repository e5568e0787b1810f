package com.cyrivo.free.madrid.app.ui.views.metro

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyrivo.free.madrid.R
import kotlinx.android.synthetic.main.view_metro_fares_and_schedules.view.*
import pagers.FareSchedulesPagerAdapter

class MetroFaresAndSchedulesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        metroFaresViewPager.adapter = FareSchedulesPagerAdapter(context)
        metroFaresTabLayout.setupWithViewPager(metroFaresViewPager)
        val icons = listOf(R.drawable.icon_tab_fares, R.drawable.icon_tab_schedule)
        for (i in icons.indices) {
            metroFaresTabLayout.getTabAt(i)?.setIcon(icons[i])
        }
    }
}
