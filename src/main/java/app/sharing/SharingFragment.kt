/*
 * Screen with two buttons: one shares text through the system chooser, the other opens a
 * three-button dialog whose negative button opens a store page. The view binding lives in _binding
 * from onCreateView to onDestroyView, and the click listeners are wired in onViewCreated.
 */
package app.sharing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torravel.sharingapp.R
import com.torravel.sharingapp.databinding.FragmentSharingAppBinding
import com.afollestad.materialdialogs.MaterialDialog

class SharingFragment : Fragment() {
    private var _binding: FragmentSharingAppBinding? = null

    private fun onShareClicked(view: View) {
        shareApp()
    }

    private fun onRateClicked(view: View) {
        // Only the negative button has an action; the positive and neutral buttons carry labels
        // alone.
        MaterialDialog(requireContext()).show {
            positiveButton(R.string.sharingStringB)
            negativeButton(R.string.sharingStringC) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
                // Restricts the view intent to the Play Store app package.
                intent.setPackage("com.android.vending")
                startActivity(intent)
            }
            neutralButton(R.string.sharingStringA)
        }
    }

    private fun shareApp() {
        var sendtext = getString(R.string.sharingStringE)
        val intent: Intent
        // The string "default" selects a store link built from the package name; any other value
        // is appended to the share text as is.
        if (getString(R.string.sharingStringD) == "default") {
            val packageName = requireContext().packageName
            // A debug build shares the release listing: for a package named "a.b.debug", the id
            // becomes "a.b".
            val url = "https://play.google.com/store/apps/details?id=${packageName.removeSuffix(".debug")}&referrer=utm_source%3Dapp%26utm_medium%3Dshare"

            sendtext = "$sendtext $url"
            intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, sendtext)
                type = "text/plain"
            }
        } else {
            sendtext = sendtext + " " + getString(R.string.sharingStringD)
            intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, sendtext)
                type = "text/plain"
            }
        }
        // The chooser lets the user pick the receiving app; a null title leaves the heading to the
        // system.
        startActivity(Intent.createChooser(intent, null))
    }

    companion object {
        /**
         * Takes no arguments, so no Bundle is attached.
         */
        fun newInstance(): SharingFragment {
            val fragment = SharingFragment()
            return fragment
        }
    }

    /**
     * Holds only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSharingAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding again in case onDestroyView did not run first.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second button shares and the first button rates, so the order in the layout does not
        // follow the names.
        binding.secondButton.setOnClickListener {
            onShareClicked(it)
        }
        binding.firstButton.setOnClickListener {
            onRateClicked(it)
        }
    }

}
