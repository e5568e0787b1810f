/*
 * Observes the provider's update options for as long as the owner's lifecycle allows. Each value
 * that is published shows a new snackbar that stays until dismissed.
 */
package updates

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.alrofen.common.updater.lib.ui.ForceUpdateActivity
import com.cyrivo.free.madrid.R
import com.google.android.material.snackbar.Snackbar

/** Offers a required update in a snackbar that opens the update screen. */
class UpdateChecker {
    fun setupUpdateChecker(context: Context, snackbarRootView: View, provider: UpdateOptionsProvider, lifecycleOwner: LifecycleOwner) {
        provider.updateOptions().observe(lifecycleOwner) { options ->
            Snackbar.make(snackbarRootView, R.string.update_title, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.update_now) {
                    // Uses the options of the emission that built this snackbar and the context
                    // given at setup.
                    ForceUpdateActivity.start(context, options.fromGooglePlay, options.fromWeb, options.uri)
                }
                .show()
        }
    }
}
