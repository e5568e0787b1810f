/*
 * Shows a bottom sheet with one day's maximum, average and minimum prices and its date, filled
 * from the summary flow of PricesSummaryMiniWidgetViewModel. The binding is created in
 * onCreateView and cleared in onDestroy. onViewCreated starts collecting the flow and wires four
 * views to one click listener, which opens the rate dialog for the
 * CompanyApp.SpainElectricityFares package and logs an analytics event.
 */
package com.torravel.pricessummarysubmodule.lib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.Analytics
import app.ui.extensions.showRateDialog
import app.prices.widget.PricesSummaryMiniWidgetViewModel
import com.torravel.pricessummarysubmodule.databinding.PricesSummaryBottomSheetBinding
import com.torravel.pricessummarysubmodule.domain.entities.DayPricesSummary
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import app.ui.extensions.DistanceFormatter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PricesSummaryBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private val viewModel: PricesSummaryMiniWidgetViewModel by viewModel()

    private var _binding: PricesSummaryBottomSheetBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroy, so use it only
     * while the binding is set.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = PricesSummaryBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // begins again with a new collect call on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getSummary().collect {
                    updateSummaries(it)
                }
            }
        }

        // All four views share clickListener, so tapping the close image also opens the rate
        // dialog.
        binding.actionButton.setOnClickListener(clickListener)
        binding.closeImage.setOnClickListener(clickListener)
        binding.oldPriceText.setOnClickListener(clickListener)
        binding.footerText.setOnClickListener(clickListener)
    }

    private val clickListener = View.OnClickListener {
        onDownloadClicked(it)
    }

    /**
     * A null summary leaves the texts unchanged; otherwise each price is formatted and suffixed
     * with €, e.g. if the formatter returns "0.12" the text shows "0.12€".
     */
    private fun updateSummaries(dayPricesSummary: DayPricesSummary?) {
        dayPricesSummary?.let {
            binding.totalText.text =
                "${DistanceFormatter.format(dayPricesSummary.maxPrice)}€"
            binding.subtitleText.text =
                "${DistanceFormatter.format(dayPricesSummary.averagePrice)}€"
            binding.shippingText.text =
                "${DistanceFormatter.format(dayPricesSummary.minPrice)}€"
            // priceText receives the date string, not a price.
            binding.priceText.text = dayPricesSummary.localDateISO
        }
    }


    private fun onDownloadClicked(clickedView: View) {
        showRateDialog(
            context = requireContext(),
            appId = CompanyApp.SpainElectricityFares.packageName,
            extra = "&referrer=utm_source%3Dpricetag%26utm_medium%3Dlink",
        )

        // Logged on every tap, after showRateDialog returns.
        Analytics.logEvent("price_tag_download")
    }

    companion object {

        fun newInstance() = PricesSummaryBottomSheetDialogFragment()
    }
}
