/*
 * Checks how ConsentStatusProvider maps stored TCF preference values to a ConsentState.
 * stateAfterTheForm writes the preferences and starts refreshConsentStatus on an unconfined
 * coroutine. It then waits for the provider to launch ConsentActivity, runs that activity, and
 * waits for and unwraps the Success result. The single test runs four combinations in turn through
 * the same default shared preferences.
 */
package com.alrofen.gdpr.lib.ui

import androidx.preference.PreferenceManager
import consent.ConsentStatusProvider
import consent.ConsentStatusProvider.ConsentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success
import testing.settle

@RunWith(RobolectricTestRunner::class)
class ConsentStateTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The consent form is shown; the choices the user makes are those stored in the TCF preferences. */
    private fun stateAfterTheForm(purposes: String?, googleConsent: Boolean): ConsentState {
        // A null purposes argument clears every default preference, giving the case with nothing
        // stored. commit writes synchronously, so the values are in place before the provider
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            if (purposes == null) clear() else {
                putString("IABTCF_TCString", "stored")
                putString("IABTCF_PurposeConsents", purposes)
                // The vendor string is 755 characters long: 754 zeros, then the googleConsent flag
                // as the last character.
                putString("IABTCF_VendorConsents", "0".repeat(754) + (if (googleConsent) "1" else "0"))
            }
        }.commit()
        val provider = get<ConsentStatusProvider>(ConsentStatusProvider::class.java)
        // Unconfined starts the coroutine at once in this thread and runs it up to its first
        // suspension, so the refresh has already begun when the wait for ConsentActivity starts.
        val state = CoroutineScope(Dispatchers.Unconfined).async { provider.refreshConsentStatus() }
        val app = shadowOf(context)
        settle { app.peekNextStartedActivity()?.component?.className == ConsentActivity::class.java.name }
        Robolectric.buildActivity(ConsentActivity::class.java, app.nextStartedActivity).setup()
        settle { state.isCompleted }
        // The cast throws if the refresh finishes with anything but Success.
        return (state.getCompleted() as Success).value
    }

    @Test
    fun theStoredChoicesDecideTheAdsConsent() {
        assertEquals(ConsentState.Required, stateAfterTheForm(purposes = null, googleConsent = false))
        // Purposes 1, 3 and 4 (storage and personalised ads) with 2, 7, 9 and 10.
        assertEquals(ConsentState.PersonalizedAds, stateAfterTheForm("1111111111", googleConsent = true))
        // Storage and basic ads, but no personalisation (3 and 4 refused).
        assertEquals(ConsentState.NonPersonalizedAds, stateAfterTheForm("1100001011", googleConsent = true))
        // The Google vendor refused.
        assertEquals(ConsentState.AdsDisabled, stateAfterTheForm("1111111111", googleConsent = false))
    }
}
