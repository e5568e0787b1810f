/*
 * Shows a settings screen whose buttons forward presses to GdprSettingsViewModel3 and whose
 * content follows that view model's state and navigation flows. onCreate inflates the view
 * binding, wires the toolbar and buttons, then feeds viewState into handleState and
 * navigationEvents into handleEvent while the screen is at least started. Events open URLs, show
 * snackbars, show confirmation dialogs or restart the app. Each dialog's positive button calls
 * back into the view model, and this screen learns the outcome only through those same flows.
 */
package com.alrofen.gdpr.lib.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.extensions.hide
import app.ui.extensions.openUrl
import app.ui.extensions.show
import com.alrofen.gdpr.R
import com.alrofen.gdpr.databinding.ActivityGdprSettings3Binding
import com.google.android.material.snackbar.Snackbar
import com.alrofen.gdpr.mvp.viewmodel.GdprSettingsViewModel3
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import event.Event
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class GdprSettingsActivity3 : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is set or collection starts; every handler reads
     * it, so none may run earlier.
     */
    private lateinit var binding: ActivityGdprSettings3Binding
    private val viewModel: GdprSettingsViewModel3 by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGdprSettings3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                title = getString(R.string.gdpr_settings_title)
            }
            // Each of these references takes the clicked View; the toolbar's up arrow finishes the
            // activity, and every button makes exactly one view model call.
            toolbar.setNavigationOnClickListener(::onNavigationClicked)
            // saveButton is forwarded as a terms-of-use press and settingsButton as a
            // privacy-policy press, as the handlers below show.
            saveButton.setOnClickListener(::onResetConsentClicked)
            settingsButton.setOnClickListener(::onManageConsentClicked)
            btManageConsentOptions.setOnClickListener(::onViewDataClicked)
            btDeleteAccount.setOnClickListener(::onDeleteAccountClicked)
        }

        // repeatOnLifecycle cancels both collectors when the activity drops below STARTED and
        // relaunches them on the next start, so the views are not touched while the screen is
        // stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends while its flow
                // stays active; collecting both in one coroutine would leave the second one
                // waiting.
                launch {
                    viewModel.viewState.collect { handleState(it) }
                }
                launch {
                    viewModel.navigationEvents.collect { handleEvent(it) }
                }
            }
        }
    }

    /**
     * Null events and events whose content was already taken are dropped, so an event that was
     * already handled does nothing when it is seen again.
     */
    private fun handleEvent(event: Event<GdprSettingsViewModel3.GdprNavigationEvent>?) {
        event ?: return

        val theEvent = event.getContentIfNotHandled() ?: return
        when (theEvent) {
            is GdprSettingsViewModel3.GdprNavigationEvent.ShowTerms -> openUrl(theEvent.url)
            is GdprSettingsViewModel3.GdprNavigationEvent.ShowPrivacyPolicy -> openUrl(theEvent.url)
            // This only opens the confirmation dialog; deletion is requested from
            // onDeleteAccountConfirmed.
            GdprSettingsViewModel3.GdprNavigationEvent.ShowDeleteConfirmation -> showDeleteAccountDialog()
            is GdprSettingsViewModel3.GdprNavigationEvent.OnDeleteUserError -> showInfoSnackbar()
            GdprSettingsViewModel3.GdprNavigationEvent.RestartApp -> restartApp()
            // A required login is answered with the reset-consent dialog, whose confirm button
            // calls onConfirmLoginPressed.
            GdprSettingsViewModel3.GdprNavigationEvent.LoginRequired -> showResetConsentDialog()
            GdprSettingsViewModel3.GdprNavigationEvent.LoginFailed -> showErrorSnackbar()
        }
    }

    private fun showErrorSnackbar() {
        Snackbar.make(binding.root, com.alrofen.transit.shared.R.string.error_message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Relaunches the package's launcher activity through makeRestartActivityTask, which sets the
     * new-task and clear-task flags, so the current task, including this screen, is cleared first.
     */
    private fun restartApp() {
        val packageManager: PackageManager = packageManager
        val packageName: String = packageName

        // Get the package launch intent
        val mainIntent = packageManager.getLaunchIntentForPackage(packageName)
        val componentName = mainIntent?.component

        // Create a restart intent for the launch component
        val restartIntent = Intent.makeRestartActivityTask(componentName)
        // Restricts the intent to this app's own package.
        restartIntent.setPackage(packageName)

        // Start the app with the intent
        startActivity(restartIntent)
    }

    /**
     * Loading hides both action buttons behind the progress bar; both success states show the
     * delete button and the user id, but only SuccessConsentRequired also shows the manage-consent
     * button.
     */
    private fun handleState(state: GdprSettingsViewModel3.ViewState) {
        when (state) {
            GdprSettingsViewModel3.ViewState.Loading -> {
                binding.progressBar.show()
                binding.btManageConsentOptions.hide()
                binding.btDeleteAccount.hide()
            }
            is GdprSettingsViewModel3.ViewState.SuccessConsentNotRequired -> {
                binding.progressBar.hide()
                binding.btManageConsentOptions.hide()
                binding.btDeleteAccount.show()
                binding.bottomText.text = state.userId
            }
            is GdprSettingsViewModel3.ViewState.SuccessConsentRequired -> {
                binding.progressBar.hide()
                binding.btManageConsentOptions.show()
                binding.btDeleteAccount.show()
                binding.bottomText.text = state.userId
            }
        }
    }

    private fun showInfoSnackbar() {
        Snackbar.make(binding.root, R.string.gdpr_info_message, Snackbar.LENGTH_SHORT).show()
    }

    private fun onNavigationClicked(view: View) {
        finish()
    }

    private fun onResetConsentClicked(view: View) {
        viewModel.onTermsOfUsePressed()
    }

    private fun onManageConsentClicked(view: View) {
        viewModel.onPrivacyPolicyPressed()
    }

    private fun onViewDataClicked(view: View) {
        viewModel.onManageConsentOptionsPressed()
    }

    private fun onDeleteAccountClicked(view: View) {
        viewModel.onDeleteAccountPressed()
    }

    private fun showDeleteAccountDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.gdpr_delete_account_dialog_message)
            .setPositiveButton(R.string.gdpr_delete_account_dialog_confirm, ::onDeleteAccountConfirmed)
            .setNegativeButton(com.alrofen.transit.shared.R.string.cancel, ::dismissDeleteDialog)
            .show()
    }

    /**
     * Only notifies the view model; clicking an alert dialog button already closes the dialog.
     */
    private fun onDeleteAccountConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.onConfirmDeleteAccountPressed()
    }

    private fun dismissDeleteDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showResetConsentDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.gdpr_reset_consent_dialog_message)
            .setPositiveButton(R.string.gdpr_reset_consent_dialog_confirm, ::onResetConsentConfirmed)
            .setNegativeButton(com.alrofen.transit.shared.R.string.cancel, ::dismissResetDialog)
            .show()
    }

    /**
     * Only notifies the view model; any follow-up reaches this screen solely as a later navigation
     * event.
     */
    private fun onResetConsentConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.onConfirmLoginPressed()
    }

    private fun dismissResetDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Builds an explicit intent to this activity with no extras, so callers need only a Context.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, GdprSettingsActivity3::class.java))
        }
    }
}
