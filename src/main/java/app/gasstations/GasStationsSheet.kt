/*
 * Bottom sheet that promotes the gas stations app. Its view binding exists from onCreateView until
 * onDestroy. Tapping the button, icon, title or subtitle opens the rate dialog for that app's
 * package with a referrer suffix, then logs an analytics event.
 */
package app.gasstations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.ui.extensions.showRateDialog
import com.torravel.submodulegas.databinding.BottomFragmentGasStationsAppBinding
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GasStationsSheet : BottomSheetDialogFragment() {
    private var binding: BottomFragmentGasStationsAppBinding? = null
    /**
     * One shared listener, so a tap on any of the four views does the same thing.
     */
    private val downloadClickListener = View.OnClickListener { onDownloadClicked() }

    private val requireBinding: BottomFragmentGasStationsAppBinding
        get() {
            // Throws NullPointerException if used before onCreateView or after onDestroy has
            // cleared the binding.
            return binding!!
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomFragmentGasStationsAppBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the inflated views so the fragment no longer holds them.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireBinding) {
            actionButton.setOnClickListener(downloadClickListener)
            iconImage.setOnClickListener(downloadClickListener)
            titleText.setOnClickListener(downloadClickListener)
            subtitleText.setOnClickListener(downloadClickListener)
        }
    }

    private fun onDownloadClicked() {
        // The suffix is appended to the package-based link as a percent-encoded referrer
        // parameter.
        requireContext().showRateDialog(CompanyApp.SpainGasStations.packageName, SUFFIX)
        Analytics.logEvent(DOWNLOAD_EVENT)
    }

    companion object {
        private const val DOWNLOAD_EVENT = "gas_tag_download"
        private const val SUFFIX: String = "&referrer=utm_source%3Dgastag%26utm_medium%3Dlink"

        /**
         * Plain factory with no arguments, so the fragment needs no Bundle.
         */
        fun newInstance(): GasStationsSheet {
            return GasStationsSheet()
        }
    }
}
