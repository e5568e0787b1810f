/*
 * Runs the app's startup sequence once, when the view model is created, and publishes the outcome
 * through a state flow. The steps run in this order: start caching an open-app ad, reauthenticate,
 * make sure a user is available, check ad consent when the ads configuration is enabled, and
 * finally wait briefly for the ad. Reauthentication and user failures become Error states shown to
 * the UI. Consent failures are logged and recovered so they never block loading. On success the
 * published state is Ready or OpenAd, depending on whether the ad got cached in time.
 */
package ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.providers.AdsProvider
import app.coroutine.DataSource
import app.analytics.Analytics
import app.transit.domain.AuthRepository
import app.transit.domain.ReauthenticationUseCase
import result.binding
import com.alrofen.transit.shared.mvp.domain.entities.User
import consent.ConsentStatusProvider
import consent.ConsentStatusProvider.ConsentState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Log2
import purchases.PurchasesProvider
import result.Failure
import result.Result
import result.Success
import result.valueOrNull
import result.onSuccess
import result.onFailure

class LoadingViewModel(
    private val compatibility: ReauthenticationUseCase,
    private val authenticator: AuthRepository,
    private val consentProvider: ConsentStatusProvider,
    private val adsProvider: AdsProvider,
    private val adsConfigurationProvider: DataSource,
    private val purchasesProvider: PurchasesProvider,
) : ViewModel() {

    /**
     * Starts as Loading, and only initApp writes to it, so observers see Loading until the whole
     * sequence finishes.
     */
    private val mutableState = MutableStateFlow<LoadingState>(LoadingState.Loading)
    val state = mutableState.asStateFlow()


    init {
        // Launched from init, so the sequence runs once per instance inside viewModelScope and
        // stops if the view model is cleared.
        initApp()
    }

    /**
     * Cache open ad if supported
     */
    private suspend fun cacheOpenAdIfRequired() {
        // Only requests the ad here and does not wait for it; checkOpenAd later polls for the
        // cached result.
        val configurationEnabled = adsConfigurationProvider.checkEnabled()
        // Call to cache open ad only if the ads configuration is enabled
        if (configurationEnabled && adsProvider.isConfigured()) {
            if (adsProvider.isAvailable()) {
                adsProvider.cacheOpenAd()
            }
        }
    }

    /**
     * Check consent if required. Premium users skip it.
     */
    private suspend fun checkConsent(): Result<ConsentStatusProvider.ConsentState, String> {
        // A failed premium lookup counts as not premium, so consent is still checked rather than
        // skipped.
        val isUserPremium = purchasesProvider.isAdsFreeUser().valueOrNull() ?: false
        if (isUserPremium) return Success(ConsentState.NotRequired)

        Analytics.logEvent("gdpr_init_check_status")
        val statusResult = consentProvider.fetchConsentStatus()
        if (statusResult is Success) {
            when (statusResult.value) {
                ConsentState.NotRequired -> Analytics.logEvent("gdpr_init_check_not_required")
                ConsentState.Required -> Analytics.logEvent("gdpr_init_check_required")
                ConsentState.PersonalizedAds -> Analytics.logEvent("gdpr_init_check_personalized_ads")
                ConsentState.NonPersonalizedAds -> Analytics.logEvent("gdpr_init_check_non_personalized_ads")
                ConsentState.AdsDisabled -> Analytics.logEvent("gdpr_init_check_ads_disabled")
            }
        }
        // A failed status fetch is returned unchanged, and the consent form is never requested.
        val status = when (statusResult) {
            is Success -> statusResult.value
            is Failure -> return statusResult
        }
        // Only Required leads on to the form; NotRequired, PersonalizedAds, NonPersonalizedAds and
        // AdsDisabled are returned directly as success.
        if (status != ConsentState.Required) return Success(status)

        Analytics.logEvent("gdpr_init_check_request_form")
        // Whatever this returns, Success or Failure, becomes the result of the consent check; both
        // outcomes are logged first.
        val statusAfterForm = consentProvider.refreshConsentStatus()
        if (statusAfterForm is Success) {
            Log2.e2("Consent form completed -> ${statusAfterForm.value}")
            when (statusAfterForm.value) {
                ConsentState.PersonalizedAds -> Analytics.logEvent("gdpr_init_form_personalized_ads")
                ConsentState.NonPersonalizedAds -> Analytics.logEvent("gdpr_init_form_non_personalized_ads")
                ConsentState.AdsDisabled -> Analytics.logEvent("gdpr_init_form_disabled_ads")
                else -> Analytics.logEvent("gdpr_init_form_other")
            }
        }
        if (statusAfterForm is Failure) {
            Analytics.logEvent("gdpr_init_form_other")
        }
        return statusAfterForm
    }

    /**
     * Wait for open ad to be cached
     */
    private suspend fun checkOpenAd(): LoadingState {
        val configurationEnabled = adsConfigurationProvider.checkEnabled()
        val isOpenAdAvailable =
            configurationEnabled && adsProvider.isConfigured() && adsProvider.isAvailable()
        if (!isOpenAdAvailable) {
            // No Open App will be open
            return LoadingState.Ready
        }


        // Wait up to 5 seconds, in 500 ms steps, for the Open App ad to be cached
        var waitedTime = 0L
        // Polls at most ten times, 5,000 ms in total. For example, if the ad finishes caching at
        // 1,200 ms, the checks at 0, 500 and 1,000 ms fail, and the loop exits when waitedTime is
        // 1,500.
        while ((waitedTime < 5_000) && !adsProvider.isOpenAdCached()) {
            delay(500)
            waitedTime += 500
            Log2.d2("OpenAppAds", "Adding extra loading time for Open App, waitedTime: $waitedTime")
        }

        // Checks again after the loop because the loop also ends on timeout, and a timeout without
        // a cached ad must yield Ready.
        return if (adsProvider.isOpenAdCached()) {
            LoadingState.OpenAd
        } else {
            LoadingState.Ready
        }
    }


    /**
     * Check compatibility status and perform reauth if necessary
     */
    private suspend fun getCompatibilityResult(): Result<ReauthenticationUseCase.ReauthOutcome.Reauthenticated, LoadingState.Error> {
        val result = compatibility.reauthenticate()
        return when (result) {
            is Success -> result
            is Failure -> {
                // Turns each reauthentication failure into the Error state the UI shows: wrong
                // credentials become Incompatible and no network becomes NoNetwork.
                val error = when (result.error) {
                    ReauthenticationUseCase.ReauthOutcome.ReauthFailure.WrongCredentials -> LoadingState.Error.Incompatible
                    ReauthenticationUseCase.ReauthOutcome.ReauthFailure.NetworkUnavailable -> LoadingState.Error.NoNetwork
                }
                Failure(error)
            }
        }
    }

    /**
     * Refresh user if the email is not verified
     */
    private suspend fun getUserResult(): Result<User, LoadingState.Error> {
        val isEmailVerified = authenticator.isEmailVerified()
        if (isEmailVerified) {
            val user = authenticator.getCurrentUser() as User
            return Success(user)
        }
        // When the email is not verified, an anonymous sign-in supplies the user instead. Its
        // error is logged and replaced by UserUnavailable.
        val userResult = authenticator.signInAnonymously()
        return when (userResult) {
            is Success -> userResult
            is Failure -> {
                Log2.i(userResult.error)
                Failure(LoadingState.Error.UserUnavailable)
            }
        }
    }

    companion object

    private fun initApp() {
        viewModelScope.launch {
            // Set initial state
            mutableState.value = LoadingState.Loading

            // Execute the initialization logic within a single binding block.
            val result = binding {
                // Runs first so the ad has the rest of the startup time to cache before
                // checkOpenAd waits for it.
                cacheOpenAdIfRequired()
                val compatibilityResult = getCompatibilityResult()
                compatibilityResult.onSuccess { Log2.e2("App is compatible") }
                // A Failure bound here becomes the block's result, so its Error is what gets
                // published as the final state.
                bind(compatibilityResult)

                val userResult = getUserResult()
                userResult.onSuccess { Log2.e2("User is signedIn") }
                bind(userResult)

                // Reads the configuration again at this point; when ads are disabled, the consent
                // check is skipped entirely.
                if (adsConfigurationProvider.checkEnabled()) {
                    // Only check consent if the ads configuration is enabled
                    val consentResult = checkConsent()
                    consentResult.onSuccess { Log2.e2("Consent is $it") }
                    consentResult.onFailure { Log2.e2("Consent error $it") }
                    bind(
                        value = when (consentResult) {
                            is Success -> consentResult
                            is Failure -> {
                                Log2.e2("Recovering consent error ${consentResult.error}")
                                // Swaps a consent failure for Success(null) so the bind below
                                // never fails, and loading continues to the ad check.
                                Success(null)
                            }
                        }
                    )
                }
                // As the block's last expression, this LoadingState, either Ready or OpenAd,
                // becomes the success value.
                checkOpenAd()
            }

            // Set final state
            if (result is Success) {
                // Publishes Ready or OpenAd from checkOpenAd.
                mutableState.value = result.value
                Log2.e2("Loading Success")
            }
            if (result is Failure) {
                // Publishes Incompatible, NoNetwork or UserUnavailable from the first step that
                // failed.
                mutableState.value = result.error
                Log2.e2("Loading Failure")
            }
        }
    }
}
