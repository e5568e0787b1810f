/*
 * Shows fares and schedules as tabbed pages: once the view exists it gives the pager a
 * FaresPagerAdapter, links the tab layout to that pager so that tabs follow the pages, and then
 * sets each tab's icon by position.
 */
package com.cyrivo.free.madrid.app.ui.metrocrtm

import android.os.Bundle
import android.view.View
import fares.FaresPagerAdapter
import com.alrofen.transit.shared.lib.ui.ViewBindingFragment
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.FragmentMetroFaresAndSchedulesBinding

class FaresAndSchedulesFragment :
    ViewBindingFragment<FragmentMetroFaresAndSchedulesBinding>(FragmentMetroFaresAndSchedulesBinding::class) {

    companion object {
        fun create(): FaresAndSchedulesFragment {
            return FaresAndSchedulesFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = FaresPagerAdapter(requireContext())
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Icons match tabs by index, so this order must follow the adapter's page order; if there
        // is no tab at an index, getTabAt returns null and that icon is skipped.
        listOf(
            R.drawable.ic_tab_fares,
            R.drawable.ic_tab_schedules,
        ).forEachIndexed { index, drawableRes ->
            binding.tabLayout.getTabAt(index)?.setIcon(drawableRes)
        }
    }
}
