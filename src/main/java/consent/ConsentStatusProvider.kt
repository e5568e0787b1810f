/*
 * Declares fetching and refreshing of a consent state, each returning a Result with a String
 * error.
 */
package consent

import result.Result

interface ConsentStatusProvider {

    suspend fun fetchConsentStatus(): Result<ConsentState, String>

    suspend fun refreshConsentStatus(): Result<ConsentState, String>

    enum class ConsentState {
        NotRequired,
        Required,
        PersonalizedAds,
        NonPersonalizedAds,
        AdsDisabled

    }
}
