/*
 * Shows or hides a shared retry group and sends retry-button taps to the action given in bind,
 * which must run before showRetry or hideRetry.
 */
package app.transit.ui

import app.ui.extensions.gone
import app.ui.extensions.visible
import com.alrofen.transit.shared.databinding.SharedRetryBinding

class RetryController {
    private lateinit var binding: SharedRetryBinding

    fun bind(binding: SharedRetryBinding, onRetryPressedAction: () -> Unit) {
        this.binding = binding
        binding.retryButton.setOnClickListener {
            onRetryPressedAction.invoke()
        }
    }

    fun showRetry() {
        binding.retryGroup.visible()
    }

    fun hideRetry() {
        binding.retryGroup.gone()
    }
}
