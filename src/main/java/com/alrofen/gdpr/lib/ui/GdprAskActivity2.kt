/*
 * Shows a consent screen with an injected logo text and image, a confirmation checkbox, a start
 * button and a block of clickable links built from string resources. Taps and checkbox changes go
 * to GdprAsk2ViewModel, and the activity collects its state and events flows back. The state flow
 * mirrors the checkbox. The events flow opens URLs, shows a snackbar, opens the settings screen,
 * or completes and finishes. On Started, a GdprProvider repository gets its callback notified
 * first, and onPause clears that callback once the activity is finishing.
 */
package com.alrofen.gdpr.lib.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.CompoundButton
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.consent.di.ConsentKey
import gdpr.GdprProvider
import app.ui.extensions.openUrl
import com.google.android.material.color.MaterialColors
import com.alrofen.gdpr.R
import com.alrofen.gdpr.databinding.ActivityGdprAsk2Binding
import com.google.android.material.snackbar.Snackbar
import consent.ConsentRepository
import gdpr.viewmodel.GdprAsk2ViewModel
import kotlinx.coroutines.launch
import logging.Log2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import ui.text.makeClickable

class GdprAskActivity2 : AppCompatActivity() {
    /**
     * Used only through an `as? GdprProvider` cast, so a repository of any other type is simply
     * skipped.
     */
    private val repository: ConsentRepository by inject(named("GDPR_REMOTE_PROVIDER"))

    /**
     * Both resource IDs are Koin lazy delegates, resolved on first read, which is why
     * validateResourceIds reads them before onCreate uses them.
     */
    private val tvLogoStringResId: Int by inject(named(ConsentKey.TV_LOGO_STRING_RES_ID))
    private val ivLogoDrawableResId: Int by inject(named(ConsentKey.IV_LOGO_DRAWABLE_RES_ID))

    private val viewModel: GdprAsk2ViewModel by viewModel<GdprAsk2ViewModel>()
    private lateinit var binding: ActivityGdprAsk2Binding

    /**
     * Kept as a field so the state collector can detach it and reattach the same instance around
     * its programmatic isChecked update.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) viewModel.onConfirmRead() else viewModel.clearConfirmRead()
    }

    /**
     * The link text ends up as "policy link, space, terms link, blank line, paragraph, blank line,
     * admin link". In each makeClickable call, the second argument is the same string that was
     * formatted into the first.
     */
    private fun bindConsentText() {
        // Link text: two clickable links, separated by a space; line breaks before the last link
        val links = SpannableStringBuilder()
        // Privacy policy link
        links.append(
            makeClickable(
                getString(R.string.gdprStringJId, getString(R.string.gdprStringTId)),
                getString(R.string.gdprStringTId),
                color = MaterialColors.getColor(binding.root, AppCompatR.attr.colorPrimary),
                underline = true,
                toLower = true
            ) {
                // Clicks only notify the view model; any URL is opened later when the matching
                // event arrives.
                viewModel.onPrivacyPressed()
            }
        )
        links.append(" ")
        // Terms of use link
        links.append(
            makeClickable(
                getString(R.string.gdprStringKId, getString(R.string.gdprStringUId)),
                getString(R.string.gdprStringUId),
                color = MaterialColors.getColor(binding.root, AppCompatR.attr.colorPrimary),
                underline = true,
                toLower = true
            ) {
                viewModel.onTermsPressed()
            }
        )
        // then a paragraph and a third link at the end (also clickable)
        links.append('\n').append('\n')
        links.append(getString(R.string.gdprStringLId))
        links.append('\n').append('\n')
        links.append(
            makeClickable(
                getString(R.string.gdprStringMId, getString(R.string.gdprStringSId)),
                getString(R.string.gdprStringSId),
                color = MaterialColors.getColor(binding.root, AppCompatR.attr.colorPrimary),
                underline = true,
                toLower = true
            ) {
                viewModel.onAdminConfigurationPressed()
            }
        )
        // ClickableSpan taps reach their handlers only when the TextView uses LinkMovementMethod.
        binding.linkText.movementMethod =
            LinkMovementMethod.getInstance() // make the links clickable and support line breaks
        binding.linkText.text = links
        // make Title look like a link, too
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        // The title holds just the policy text, with the same handler as the first link in the
        // body.
        val titleSpannable = SpannableStringBuilder()
        // Privacy policy link
        titleSpannable.append(
            makeClickable(
                getString(R.string.gdprStringTId),
                getString(R.string.gdprStringTId),
                color = MaterialColors.getColor(binding.root, AppCompatR.attr.colorPrimary),
                underline = true,
                toLower = true
            ) {
                viewModel.onPrivacyPressed()
            }
        )
        binding.titleText.text = titleSpannable
    }

    // Validate resource IDs are set
    private fun validateResourceIds() {
        // Reading the delegate forces Koin to resolve it. Any failure is rethrown as
        // IllegalStateException, so the crash names the missing property.
        try {
            tvLogoStringResId
        } catch (e: Throwable) {
            throw IllegalStateException(
                "tvLogoStringResId is not set, please provide Koin properties for GDPR module"
            )
        }

        try {
            ivLogoDrawableResId
        } catch (e: Throwable) {
            throw IllegalStateException(
                "ivLogoDrawableResId is not set, please provide Koin properties for GDPR module"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before bindConsentText, which reads colors from binding.root.
        binding = ActivityGdprAsk2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        Log2.instance.e2("GdprAskActivity created")

        // Runs before the IDs are passed to getString and setImageResource.
        validateResourceIds()

        // logo text & image
        binding.descriptionText.text = getString(tvLogoStringResId)
        binding.closeImage.setImageResource(ivLogoDrawableResId)

        binding.acceptButton.setOnClickListener { viewModel.onStartPressed() }

        bindConsentText()

        lifecycleScope.launch {
            // Both collectors are cancelled when the activity drops below STARTED and are
            // restarted on return, so the checkbox is set again from the current state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { state ->
                        // Checkbox state, avoid recursion
                        binding.consentCheckBox.setOnCheckedChangeListener(null)
                        binding.consentCheckBox.isChecked = state.userConfirmedRead
                        binding.consentCheckBox.setOnCheckedChangeListener(checkedChangeListener)
                    }
                }
                launch {
                    // Null events and events with null content are ignored.
                    viewModel.events.collect { ev ->
                        ev?.content?.let { e ->
                            when (e) {
                                is GdprAsk2ViewModel.AskEvent.ShowPrivacyPolicy -> {
                                    openUrl(this@GdprAskActivity2, e.url)
                                }

                                is GdprAsk2ViewModel.AskEvent.ShowTermsOfUse -> {
                                    openUrl(this@GdprAskActivity2, e.url)
                                }

                                GdprAsk2ViewModel.AskEvent.ConfirmRequired -> {
                                    Snackbar.make(
                                        binding.root,
                                        getString(R.string.gdprStringVId),
                                        Snackbar.LENGTH_SHORT
                                    ).show()
                                }

                                GdprAsk2ViewModel.AskEvent.AdminDone -> {
                                    GdprSettingsActivity3.start(this@GdprAskActivity2)
                                }

                                // Only a GdprProvider repository is touched here; other
                                // ConsentRepository types are skipped.
                                GdprAsk2ViewModel.AskEvent.Started -> {
                                    (repository as? GdprProvider)?.let { s ->
                                        s.callback?.onCompleted()
                                    }
                                    // The activity finishes whether or not the repository is a
                                    // GdprProvider.
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log2.instance.e2("onDestroy GdprAskActivity")
    }

    override fun onPause() {
        super.onPause()
        Log2.instance.e2("onPause GdprAskActivity")
        // Only a finishing pause clears the callback. Pauses such as a rotation or a temporary
        // leave keep it in place.
        if (isFinishing) {
            (repository as? GdprProvider)?.setCallback(null)
        }
    }

    override fun onResume() {
        super.onResume()
        Log2.instance.e2("onResume GdprAskActivity")
    }

    /**
     * super is not called, so the default back handling does not close this screen.
     */
    override fun onBackPressed() {
        // no-op
    }

    companion object
}
