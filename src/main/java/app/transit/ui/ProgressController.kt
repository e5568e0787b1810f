/*
 * Switches the shared data-retrieval progress views through one held binding: it can show
 * everything, leave only the determinate bar, or hide all of them, and setProgress feeds that bar.
 * setBinding must run first, because every other call reads the lateinit binding.
 */
package app.transit.ui

import app.ui.extensions.gone
import app.ui.extensions.visible
import com.alrofen.transit.shared.databinding.SharedRetrievingDataProgressBinding

class ProgressController {
    private lateinit var binding: SharedRetrievingDataProgressBinding

    fun setBinding(binding: SharedRetrievingDataProgressBinding) {
        this.binding = binding
    }

    fun showAllProgress() {
        binding.progressTv.visible()
        binding.indeterminatePb.visible()
        binding.determinatePb.visible()
    }

    fun setProgress(progress: Int) {
        binding.determinatePb.setProgress(progress)
    }

    fun hideAllProgress() {
        binding.progressTv.gone()
        binding.indeterminatePb.gone()
        binding.determinatePb.gone()
    }

    fun showDeterminateProgress() {
        binding.progressTv.gone()
        binding.indeterminatePb.gone()
        binding.determinatePb.visible()
    }
}
