/*
 * Answers consent requests with Google's UMP SDK inside an activity whose window ignores touches,
 * and onCreate picks one of three jobs from the launch intent: a timed status check, the consent
 * form, or a rationale dialog. The status check and the form both request a consent info update
 * first. Their callbacks end in handlers that send a Success or Failure to a callback held on the
 * injected provider, cast to ConsentProvider, and then finish the activity. Once consent is
 * obtained, the ad level is worked out from the IABTCF_ keys in default shared preferences,
 * testing personalized before non-personalized so the broader grant wins.
 */
package com.alrofen.gdpr.lib.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.analytics.Analytics
import com.alrofen.gdpr.R
import com.alrofen.gdpr.lib.dependencies.ConsentProvider
import com.alrofen.transit.shared.mvp.domain.entities.contracts.ISharedOpenAppAdExcludedActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentStatusProvider
import consent.ConsentStatusProvider.ConsentState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Log2
import org.koin.android.ext.android.inject
import result.Failure
import result.Success

/**
 * Runs the consent steps with Google's UMP SDK.
 *
 * It resolves the ad status from the shared preferences and reports it back to the consent provider.
 *
 * This activity launches through the following intent extras:
 *
 * * EXTRA_GET_CURRENT_STATUS: to update the consent information and report the current status
 * * EXTRA_SHOW_CONSENT_FORM: to show the consent form
 * * EXTRA_SHOW_CONSENT_RATIONALE: to show the consent rationale dialog
 */

class ConsentActivity : AppCompatActivity(), ISharedOpenAppAdExcludedActivity {

    companion object {
        /**
         * NEW_TASK lets a non-activity context such as the application start this activity; the
         * extra routes onCreate into launchCurrentStatusCheck, whose result goes to
         * currentStatusCallback.
         */
        fun launchWithCurrentStatus(context: Context) {
            val intent = Intent(context, ConsentActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("EXTRA_GET_CURRENT_STATUS", true)
            context.startActivity(intent)
        }

        /**
         * The extra routes onCreate into showConsentForm, whose outcome goes to
         * consentFormCallback rather than currentStatusCallback.
         */
        fun launchConsentForm(context: Context) {
            val intent = Intent(context, ConsentActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("EXTRA_SHOW_CONSENT_FORM", true)
            context.startActivity(intent)
        }
    }

    /**
     * Declared as ConsentStatusProvider but cast to ConsentProvider at every reporting point, so
     * the injected instance must be a ConsentProvider or the cast throws ClassCastException.
     */
    private val consentProvider: ConsentStatusProvider by inject()

    /**
     * Lazy so the preferences are opened only once the activity context is usable; the UMP SDK
     * stores its IABTCF_ keys in these default preferences.
     */
    private val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }

    /**
     * Assigned in onCreate before any path uses it.
     */
    private lateinit var consentInformation: ConsentInformation


    /**
     * Returns `true` if the stored TCF data allows non-personalized ads.
     */
    private fun hasNonPersonalizedConsent(prefs: SharedPreferences): Boolean {
        val tcString = prefs.getString("IABTCF_TCString", null) ?: return false
        // Missing keys become empty strings, which hasConsentAt treats as no consent at every
        // index.
        val purposeConsents: String = prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsents: String = prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLegitimateInterests: String = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLegitimateInterests: String = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""
        val googleId = 755 // ID of the Google vendor
        // Both vendor flags come from the character at offset 754, because hasConsentAt reads
        // positions counted from 1.
        val hasGoogleVendorConsent: Boolean = hasConsentAt(vendorConsents, googleId)
        val hasGoogleVendorLI: Boolean = hasConsentAt(vendorLegitimateInterests, googleId)

        // Purposes that need consent
        val purposeConsentsList: List<Int> = listOf(1)
        // Here only purpose 1 must have consent, and the vendor consent flag must be set;
        // legitimate interest cannot stand in for either.
        val purposeOneTreatment = hasConsentForPurposes(purposeConsentsList, purposeConsents, hasGoogleVendorConsent)
        // Purposes that need consent or legitimate interest
        val purposeLIList: List<Int> = listOf(2, 7, 9, 10)
        // Both tests must pass: for example, purpose 1 consented but purpose 7 with neither route
        // satisfied returns false.
        return (purposeOneTreatment && hasConsentOrLegitimateInterest(purposeLIList,
          purposeConsents, purposeLegitimateInterests, hasGoogleVendorConsent, hasGoogleVendorLI))
    }

    /**
     * Returns `true` if the stored TCF data allows personalized ads.
     **/
    private fun hasPersonalizedConsent(prefs: SharedPreferences): Boolean {
        val tcString = prefs.getString("IABTCF_TCString", null) ?: return false
        val purposeConsents: String = prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsents: String = prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLegitimateInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLegitimateInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

        val googleId = 755 // ID of the Google vendor
        val hasGoogleVendorConsent: Boolean = hasConsentAt(vendorConsents, googleId)
        val hasGoogleVendorLI: Boolean = hasConsentAt(vendorLegitimateInterests, googleId)
        // Same test as hasNonPersonalizedConsent except that purposes 3 and 4 also need consent,
        // so any data passing here would also pass the non-personalized test.
        val purposeConsentsList: List<Int> = listOf(1, 3, 4)
        val purposeOneTreatment = hasConsentForPurposes(purposeConsentsList, purposeConsents, hasGoogleVendorConsent)
        val purposeLIList: List<Int> = listOf(2, 7, 9, 10)
        return (purposeOneTreatment && hasConsentOrLegitimateInterest(purposeLIList,
          purposeConsents, purposeLegitimateInterests, hasGoogleVendorConsent, hasGoogleVendorLI))
    }

    /** Resolve the ad status from the shared preferences. */
    private fun resolveAdStatus(sharedPreferences: SharedPreferences): ConsentState {
        // A missing TC string means no answer has been stored yet, reported as Required; both
        // helpers below also return false in that case.
        val tcString = sharedPreferences.getString("IABTCF_TCString", null)
        return if (tcString == null) {
            ConsentState.Required
        } else if (hasPersonalizedConsent(sharedPreferences)) {
            ConsentState.PersonalizedAds
        } else if (hasNonPersonalizedConsent(sharedPreferences)) {
            ConsentState.NonPersonalizedAds
        } else {
            // TC data exists but fails both tests.
            ConsentState.AdsDisabled
        }
    }

    private fun hasConsentAt(input: String?, index: Int): Boolean {
        if (input == null) {
            return false
        }
        // Positions count from 1, and the length check keeps index - 1 in bounds: with input
        // "101", index 3 reads '1' at offset 2, while index 4 returns false.
        if (input.length < index) {
            return false
        }
        // Purpose and Vendor locations are sequential, starting from index 1, so subtract 1.
        return input[index - 1] == '1'
    }

    /**
     * @return true if every purpose in [indexes] has consent and the vendor has consent
     */
    private fun hasConsentForPurposes(indexes: List<Int>, purposeConsent: String?, hasVendorConsent: Boolean): Boolean {
        // Stops at the first purpose without consent and logs it; the vendor flag matters only
        // once every purpose passes, and an empty list reduces to the vendor flag.
        for (i in indexes) {
            if (!hasConsentAt(purposeConsent, i)) {
                Log2.instance.e2("hasConsentFor: denied for purpose #$i")
                return false
            }
        }
        return hasVendorConsent
    }

    /**
     * @param indexes The indexes related to the purpose
     * @return true if for every purpose either purpose and vendor have LI, or purpose and vendor have consent
     */
    private fun hasConsentOrLegitimateInterest(
        indexes: List<Int>, purposeConsent: String?, purposeLegitimateInterest: String?,
        hasVendorConsent: Boolean, hasVendorLegitimateInterest: Boolean,
    ): Boolean {

        // Each purpose passes by either route, but a route needs the purpose bit and the matching
        // vendor flag together. Example: purpose 2 with LI bit '1' and vendor LI true passes even
        // if its consent bit is '0'. The return inside the inline forEach leaves the whole method.
        indexes.forEach {
            val purposeLegitimateInterestBoolean: Boolean = hasConsentAt(purposeLegitimateInterest, it) && hasVendorLegitimateInterest
            val purposeConsentBoolean: Boolean = hasConsentAt(purposeConsent, it) && hasVendorConsent
            if (!purposeLegitimateInterestBoolean && !purposeConsentBoolean) {
                Log2.instance.e2("hasConsentOrLegitimateInterestFor: denied for #$it")
                return false
            }
        }
        return true
    }

    private fun showConsentForm(params: ConsentRequestParameters, consentInformation: ConsentInformation) {
        // The refreshed info is not checked here: a successful update always goes on to load the
        // form, and a failed one reports to consentFormCallback.
        consentInformation.requestConsentInfoUpdate(this,
          params,
          { loadConsentForm(this) },
          { formError -> handleConsentUpdateError(this, formError) })
    }

    private fun loadConsentForm(activity: ConsentActivity) {
        // Either branch ends the flow: a loaded form is shown, and a load error reports Failure
        // and finishes.
        UserMessagingPlatform.loadConsentForm(activity, { consentForm -> showLoadedConsentForm(activity, consentForm) }) { formError -> handleConsentLoadError(activity, formError) }
    }

    private fun showLoadedConsentForm(activity: ConsentActivity, consentForm: ConsentForm) {
        // The dismissal listener receives null when the form closes without an error.
        consentForm.show(activity) { formError -> onConsentFormDismissed(activity, formError ) }
    }

    private fun onConsentFormDismissed(activity: ConsentActivity, formError: FormError?) {
        if (formError != null) {
            (activity.consentProvider as ConsentProvider).consentFormCallback?.onResult(
              Failure("Error: ${formError.errorCode} ${formError.message}")
            )
        } else {
            // Read after dismissal, so the status reflects the choice the form has just stored.
            val preferences: SharedPreferences = activity.sharedPreferences
            val status = activity.resolveAdStatus(preferences)
            (activity.consentProvider as ConsentProvider).consentFormCallback?.onResult(Success(status))
        }
        // Finishes on both outcomes so the activity does not stay in front after reporting.
        activity.finish()
    }

    /**
     * Same reporting as the update error, but reached when the form fails to load after a
     * successful update.
     */
    private fun handleConsentLoadError(activity: ConsentActivity, e: FormError) {
        Log2.instance.e2("Consent error: ${e.errorCode} ${e.message}")
        (activity.consentProvider as ConsentProvider).consentFormCallback?.onResult(
          Failure("Error: ${e.errorCode} ${e.message}")
        )
        activity.finish()
    }

    /**
     * Reports to consentFormCallback, not currentStatusCallback, because only showConsentForm uses
     * this handler.
     */
    private fun handleConsentUpdateError(activity: ConsentActivity, e: FormError) {
        Log2.instance.e2("Consent error: ${e.errorCode} ${e.message}")
        (activity.consentProvider as ConsentProvider).consentFormCallback?.onResult(
          Failure("Error: ${e.errorCode} ${e.message}")
        )
        activity.finish()
    }

    /**
     * Reports through onRationaleAccepted rather than a result callback; with
     * setCancelable(false), back presses and outside taps do not close the dialog, so the OK
     * button is its only exit.
     */
    private fun showConsentRationale() {
        val builder = MaterialAlertDialogBuilder(this)
          .setTitle(R.string.gdpr_consent_rationale_title)
          .setMessage(R.string.gdpr_consent_rationale_message)
          .setPositiveButton(com.alrofen.transit.shared.R.string.ok) { di, _ ->

              (consentProvider as ConsentProvider).onRationaleAccepted()
              this@ConsentActivity.finish()
          }
          .setCancelable(false)

        builder.show()
    }

    private fun launchCurrentStatusCheck(params: ConsentRequestParameters, consentInformation: ConsentInformation) {
        // Races the update request against a 5-second delay in lifecycleScope, which is cancelled
        // if the activity is destroyed. The success and error callbacks cancel the delay, so await
        // throws CancellationException; if neither fires in time, await returns and a timeout
        // Failure is reported.
        lifecycleScope.launch {
            // timeout after 5 seconds
            val timeout = async {
                delay(5000)
            }

            consentInformation.requestConsentInfoUpdate(this@ConsentActivity, params, { reportConsentStatus(timeout, consentInformation, this@ConsentActivity) },
              { e ->
                  reportConsentError(timeout, this@ConsentActivity, e)
              })
            
            // Only the timeout path gets past await, so a Failure reaches currentStatusCallback
            // only when the SDK has not answered.
            try {
                // Throws CancellationException if the timeout is cancelled
                timeout.await()
                // If the update request isn't done in 5 seconds, report abort
                Log2.instance.e2("Consent error: timeout")
                Analytics.logEvent("gdpr_init_check_timeout")

                (consentProvider as ConsentProvider).currentStatusCallback?.onResult(
                  Failure("Error: Timeout")
                )
                this@ConsentActivity.finish()
            } catch (e: Exception) {
                // A cancelled await is the normal result when the SDK answers first, so it is only
                // logged.
                when (e) {
                    is CancellationException -> {
                        Log2.instance.e2("Consent timeout cancelled")
                    }
                }
            }
        }
    }

    private fun reportConsentStatus(timeout : Deferred<Unit>, consentInformation : ConsentInformation, activity: ConsentActivity) {
        // Cancelled before reporting so the pending timeout cannot also send a Failure after this
        // Success.
        timeout.cancel()
        val consentStatus: Int = consentInformation.consentStatus

        // UNKNOWN maps to Required. Only OBTAINED reads the TC data, so an OBTAINED status can
        // still end as Required or AdsDisabled.
        val consentState: ConsentState = when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.UNKNOWN -> {
                ConsentState.Required
            }
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                ConsentState.NotRequired
            }
            ConsentInformation.ConsentStatus.REQUIRED -> {
                ConsentState.Required
            }
            ConsentInformation.ConsentStatus.OBTAINED -> {
                val preferences = activity.sharedPreferences
                activity.resolveAdStatus(preferences)
            }
            else -> {
                // Any other status value throws IllegalStateException inside the SDK callback,
                // before any result is reported or the activity finishes.
                error("Unknown consent status: $consentStatus")
            }
        }
        (activity.consentProvider as ConsentProvider).currentStatusCallback?.onResult(Success(consentState))
        activity.finish()
    }

    private fun reportConsentError(timeout : Deferred<Unit> , activity: ConsentActivity , e : FormError ) {
        // Cancelled first, as in reportConsentStatus, so the error is the only result sent.
        timeout.cancel()
        Log2.instance.e2("Consent error: ${e.errorCode} ${e.message}")
        (activity.consentProvider as ConsentProvider).currentStatusCallback?.onResult(
          Failure("Error: ${e.errorCode} ${e.message}")
        )
        activity.finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The window passes touches to whatever lies behind it; the form and the dialog open in
        // their own windows.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        Log2.instance.d2("ConsentActivity", "onCreate")

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Every request is sent with the under-age tag set to false.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        val getCurrentStatus = intent.getBooleanExtra("EXTRA_GET_CURRENT_STATUS", false)

        // Extras are checked in this order, so if several are set only the first true one runs.
        if (getCurrentStatus) {
            launchCurrentStatusCheck(params, consentInformation)
        } else if (intent.getBooleanExtra("EXTRA_SHOW_CONSENT_FORM", false)) {
            showConsentForm(params, consentInformation)
        } else if (intent.getBooleanExtra("EXTRA_SHOW_CONSENT_RATIONALE", false)) {
            showConsentRationale()
        } else {
            // An intent carrying none of the three extras throws IllegalStateException here.
            error("ConsentActivity must be started with EXTRA_GET_CURRENT_STATUS or EXTRA_SHOW_CONSENT_FORM")
        }
    }
}
