/*
 * Binds its inflated children, fills the pager with FaresPagerAdapter, links the tab strip to it
 * and gives each tab an icon.
 */
package com.cyrivo.free.madrid.app.ui.views.metro

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ViewMetroFaresAndSchedulesBinding
import fares.FaresPagerAdapter

class MetroFaresAndSchedulesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = ViewMetroFaresAndSchedulesBinding.bind(this)
        binding.tabViewPager.adapter = FaresPagerAdapter(context)
        binding.tabLayout.setupWithViewPager(binding.tabViewPager)
        // Icons are matched to tabs by index, so this order must follow the adapter's page order;
        // getTabAt gives null past the last tab, and that tab is skipped.
        val icons = listOf(R.drawable.icon_tab_fares, R.drawable.icon_tab_schedule)
        for (i in icons.indices) {
            binding.tabLayout.getTabAt(i)?.setIcon(icons[i])
        }
    }
}
