/*
 * Holds the GDPR settings screen state as two StateFlows: a view state that is Loading or one of
 * two consent variants, each carrying the user id, and a stream of navigation events wrapped in
 * Event. Consent is loaded as soon as the ViewModel is built. Account deletion runs in steps: the
 * delete press asks the UI for confirmation, the confirmation calls deleteAccount, and a
 * LoginRequired error sends the user to log in. A successful re-login then retries the deletion.
 * consentJob is shared between the consent loader and the deletion, so a deletion can stop a
 * consent load that would otherwise replace its Loading state.
 */
package com.alrofen.gdpr.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.transit.domain.AuthRepository
import event.Event
import result.Failure
import result.Success
import com.alrofen.transit.shared.mvp.domain.entities.auth.DeleteUserError
import consent.ConsentStatusProvider.ConsentState
import consent.ConsentStatusProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Log2

/**
 * The two URLs are not read here; they are passed unchanged into the ShowTerms and
 * ShowPrivacyPolicy events.
 */
internal class GdprSettingsViewModel3(
    private val authenticator: AuthRepository,
    private val consentProvider: ConsentStatusProvider,
    private val urlTermsOfUse: String,
    private val urlPrivacyPolicy: String,
) : ViewModel() {
    private val mutableViewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)
    /**
     * Null means no event has been emitted yet, so collectors should ignore it.
     */
    private val mutableNavigationEvents: MutableStateFlow<Event<GdprNavigationEvent>?> = MutableStateFlow(null)
    /**
     * Holds only the job from the latest loadConsentState call; jobs started by
     * onManageConsentOptionsPressed are not stored, so deletion cannot cancel them.
     */
    private var consentJob: Job? = null
    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()
    val navigationEvents: StateFlow<Event<GdprNavigationEvent>?> = mutableNavigationEvents.asStateFlow()

    init {
        loadConsentState()
    }

    /**
     * Maps the fetched consent to a view state: NotRequired or a Failure gives
     * SuccessConsentNotRequired, while Required and the three ad states give
     * SuccessConsentRequired. Any other value leaves the current state as it is, for example still
     * Loading. Each call replaces consentJob without cancelling the previous job.
     */
    private fun loadConsentState() {
        consentJob = viewModelScope.launch {
            // The uid is read first so that every success state can carry it.
            val userId = authenticator.getUid2()
            val consentResult = consentProvider.fetchConsentStatus()
            if (consentResult is Success) {
                when(consentResult.value) {
                    ConsentState.NotRequired -> {
                        mutableViewState.value = ViewState.SuccessConsentNotRequired(userId = userId)
                    }
                    ConsentState.Required,
                    ConsentState.PersonalizedAds,
                    ConsentState.NonPersonalizedAds,
                    ConsentState.AdsDisabled -> {
                        mutableViewState.value = ViewState.SuccessConsentRequired(userId = userId)
                    }
                    else -> Unit
                }
            }
            // A failed fetch is shown as "not required", which hides the consent options rather
            // than showing an error.
            if(consentResult is Failure) {
                mutableViewState.value = ViewState.SuccessConsentNotRequired(userId = userId)
            }
        }
    }

    /**
     * Attempt to log the user in.
     */
    fun onConfirmLoginPressed() {
        viewModelScope.launch {
            // Loading is set before re-authentication so the screen shows progress while
            // reAuthenticateUser runs.
            mutableViewState.value = ViewState.Loading
            val loginResult = authenticator.reAuthenticateUser()
            if(loginResult is Success) {
                Log2.e2("Successfully signed in as ${loginResult.value.email}")
                // Consent reload and the retried deletion each launch their own coroutine; the
                // deletion cancels the pending consent reload so it keeps the Loading state.
                loadConsentState()
                onConfirmDeleteAccountPressed()
            }
            if(loginResult is Failure) {
                // The consent reload moves the screen out of Loading before LoginFailed is
                // reported.
                loadConsentState()
                mutableNavigationEvents.value = Event(GdprNavigationEvent.LoginFailed)
            }
        }
    }

    /**
     * Start the process of deleting the users account.
     */
    fun onDeleteAccountPressed() {
        Analytics.logEvent("gdpr_delete_account_pressed")
        // The view state does not change here; the UI is expected to confirm and then call
        // onConfirmDeleteAccountPressed.
        mutableNavigationEvents.value = Event(GdprNavigationEvent.ShowDeleteConfirmation)
    }

    /**
     * Delete the user's account; on failure reload the consent state and report the error.
     */
    fun onConfirmDeleteAccountPressed() {
        Analytics.logEvent("gdpr_delete_account_confirmed")
        // The cancel runs synchronously before the delete coroutine starts, so an earlier consent
        // load cannot finish later and replace the Loading state set below.
        consentJob?.cancel()
        viewModelScope.launch {
            mutableViewState.value = ViewState.Loading
            val deleteResult = authenticator.deleteAccount()
            if(deleteResult is Success) {
                Analytics.logEvent("gdpr_delete_account_completed")
                // On success the view state stays Loading, and RestartApp is the only follow-up.
                mutableNavigationEvents.value = Event(GdprNavigationEvent.RestartApp)
            }
            if(deleteResult is Failure) {
                // Reloading consent moves the screen out of Loading, and it sets a new consentJob
                // for any later deletion to cancel.
                loadConsentState()
                // This when has no else, so it compiles only while these three cases cover every
                // DeleteUserError; a new error type needs a branch here. LoginRequired leads to
                // the login flow, which retries the deletion in onConfirmLoginPressed.
                val navigationEvent = when(deleteResult.error) {
                    is DeleteUserError.LoginRequired -> GdprNavigationEvent.LoginRequired
                    is DeleteUserError.InvalidUser -> GdprNavigationEvent.OnDeleteUserError(deleteResult.error.message)
                    is DeleteUserError.DeleteGenericError -> GdprNavigationEvent.OnDeleteUserError(deleteResult.error.message)
                }
                mutableNavigationEvents.value = Event(navigationEvent)
                Analytics.logEvent("gdpr_delete_account_error")
            }
        }
    }

    /**
     * Load the consent form to change personalized ads options.
     */
    fun onManageConsentOptionsPressed() {
        Analytics.logEvent("gdpr_sett_consent_request_form")
        // This uses refreshConsentStatus instead of fetchConsentStatus, and it maps states the
        // same way as loadConsentState. Each ad choice logs its own analytics event, while
        // NotRequired, Required and a Failure all log "gdpr_sett_form_other".
        viewModelScope.launch {
            mutableViewState.value = ViewState.Loading
            val userId = authenticator.getUid2()
            val consentResult = consentProvider.refreshConsentStatus()
            if (consentResult is Success) {
                when (consentResult.value) {
                    ConsentState.NotRequired -> {
                        Analytics.logEvent("gdpr_sett_form_other")
                        mutableViewState.value = ViewState.SuccessConsentNotRequired(userId = userId)
                    }
                    ConsentState.Required -> {
                        Analytics.logEvent("gdpr_sett_form_other")
                        mutableViewState.value = ViewState.SuccessConsentRequired(userId = userId)
                    }
                    ConsentState.PersonalizedAds -> {
                        Analytics.logEvent("gdpr_sett_form_personalized_ads")
                        mutableViewState.value = ViewState.SuccessConsentRequired(userId = userId)
                    }
                    ConsentState.NonPersonalizedAds -> {
                        Analytics.logEvent("gdpr_sett_form_non_personalized_ads")
                        mutableViewState.value = ViewState.SuccessConsentRequired(userId = userId)
                    }
                    ConsentState.AdsDisabled -> {
                        Analytics.logEvent("gdpr_sett_form_disabled_ads")
                        mutableViewState.value = ViewState.SuccessConsentRequired(userId = userId)
                    }
                    else -> Unit
                }
            }
            if(consentResult is Failure) {
                Analytics.logEvent("gdpr_sett_form_other")
                mutableViewState.value = ViewState.SuccessConsentNotRequired(userId = userId)
            }
        }
    }

    /**
     * Notify UI to navigate to the terms of use url.
     */
    fun onTermsOfUsePressed() {
        Analytics.logEvent("gdpr_show_terms")
        // Opening the URL is left to the UI; this method only emits the event.
        mutableNavigationEvents.value = Event(GdprNavigationEvent.ShowTerms(urlTermsOfUse))
    }

    /**
     * Notify UI to navigate to the privacy policy url.
     */
    fun onPrivacyPolicyPressed() {
        Analytics.logEvent("gdpr_show_privacy")
        mutableNavigationEvents.value = Event(GdprNavigationEvent.ShowPrivacyPolicy(urlPrivacyPolicy))
    }

    /**
     * Loading is the initial state and is set again at the start of every asynchronous action;
     * both success states carry the user id for display.
     */
    sealed class ViewState {
        data object Loading: ViewState()
        data class SuccessConsentRequired(val userId: String): ViewState()
        data class SuccessConsentNotRequired(val userId: String): ViewState()
    }

    /**
     * Variants with a payload are data classes; LoginFailed and LoginRequired are plain objects,
     * and the rest are data objects.
     */
    sealed class GdprNavigationEvent {
        data class ShowTerms(val url: String): GdprNavigationEvent()
        data class ShowPrivacyPolicy(val url: String): GdprNavigationEvent()
        data object ShowDeleteConfirmation: GdprNavigationEvent()
        object LoginFailed: GdprNavigationEvent()
        data object RestartApp: GdprNavigationEvent()
        object LoginRequired: GdprNavigationEvent()
        data class OnDeleteUserError(val message: String?): GdprNavigationEvent()
    }
}
