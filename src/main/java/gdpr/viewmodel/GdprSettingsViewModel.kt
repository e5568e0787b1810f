package gdpr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.transit.domain.AuthRepository
import consent.ConsentRepository
import event.Event
import kotlinx.coroutines.launch
import logging.Log2
import result.Failure
import result.Result
import result.Success

/**
 * GDPR Settings ViewModel
 *
 * This ViewModel manages:
 * - GDPR consent status display
 * - Third-party consent toggle
 * - Terms of Use and Privacy Policy viewing
 * - Account deletion
 */
class GdprSettingsViewModel(
  private val gdprProvider: ConsentRepository,
  private val authenticator: AuthRepository,
  urlTermsOfUse: String,
  urlPrivacyPolicy: String
) : ViewModel() {

  private val termsOfUseUrl = urlTermsOfUse
  private val privacyPolicyUrl = urlPrivacyPolicy

  // state
  sealed class ViewState {
    object Loading : ViewState()
    data class Success(
      val uid: String,
      val thirdPartyConsent: Boolean
    ) : ViewState()
  }

  /**
   * Observers see Loading until the init coroutine publishes the first Success.
   */
  private val stateMutable = MutableLiveData<ViewState>(ViewState.Loading)

  val state: LiveData<ViewState> = stateMutable

  // events
  sealed class ViewEvent {
    /** Emitted after a failed account deletion, once the state has been reloaded. */
    object AccountDeletionFailed : ViewEvent()

    /** Emitted when the account has been deleted. */
    object AccountDeleted : ViewEvent()

    /** Emitted when the app consent is withdrawn. */
    object ConsentRevoked : ViewEvent()

    /** Show the page at [url]. */
    data class ShowPrivacyPolicy(val url: String) : ViewEvent()

    /** Show the page at [url]. */
    data class ShowTerms(val url: String) : ViewEvent()

    object Dismissed : ViewEvent()
  }

  private val eventsMutable = MutableLiveData<Event<ViewEvent>>()

  val events: LiveData<Event<ViewEvent>> = eventsMutable

  init {
    // Initialize with current consent status
    viewModelScope.launch {
      val uid = authenticator.getUid2()
      val thirdPartyConsent = gdprProvider.hasConsent(uid)
      // viewModelScope runs on the main dispatcher, so assigning value directly is allowed here.
      stateMutable.value = ViewState.Success(uid, thirdPartyConsent)
    }
  }

  /**
   * GDPR consent changed in the application.
   * Emits [ViewEvent.ConsentRevoked] when consent was withdrawn.
   */
  fun onAppConsentChanged(consentGiven: Boolean) {
    viewModelScope.launch {
      // Giving consent emits nothing; only a withdrawal produces an event.
      if (consentGiven.not()) {
        eventsMutable.value = Event(ViewEvent.ConsentRevoked)
      }
    }
  }

  /**
   * Show privacy policy.
   */
  fun onShowPrivacyPolicy() {
    Analytics.logEvent("gdpr_show_privacy")
    eventsMutable.value = Event(ViewEvent.ShowPrivacyPolicy(privacyPolicyUrl))
  }

  /**
   * Show terms of use.
   */
  fun onShowTerms() {
    Analytics.logEvent("gdpr_show_terms")
    eventsMutable.value = Event(ViewEvent.ShowTerms(termsOfUseUrl))
  }

  /**
   * Update third-party consent.
   */
  fun onThirdPartyConsentChanged(thirdPartyConsent: Boolean) {
    viewModelScope.launch {
      // The state is updated before the repository call, so observers see the new toggle value
      // before it is saved.
      stateMutable.value = ViewState.Success(
        uid = authenticator.getUid2(),
        thirdPartyConsent = thirdPartyConsent
      )

      val uid = authenticator.getUid2()
      gdprProvider.updateThirdPartyConsent(uid, thirdPartyConsent)
    }
  }

  fun resendState() {
    // Setting LiveData to its current value still notifies observers, so they receive the state
    // again; nothing happens while the value is null.
    stateMutable.value?.let { stateMutable.value = it }
  }

  fun onUserConfirmedFinalAccountAndDataElimination() {
    viewModelScope.launch {
      // Loading is shown only while deletion runs; every path except a successful deletion reloads
      // Success below, so the screen never stays in Loading.
      stateMutable.value = ViewState.Loading
      val result = gdprProvider.recordDeletedUser(authenticator.getUid2())
      // On either failure the `when` yields the error, which is logged; a successful deletion
      // returns before that log and the reload.
      when (result) {
        is Success -> {
          when (val deleteAccount = authenticator.deleteAccount()) {
            is Failure -> deleteAccount.error.message.orEmpty()
            is Success -> {
              eventsMutable.value = Event(ViewEvent.AccountDeleted)
              return@launch
            }
          }
        }
        is Failure -> result.error
      }.let(Log2.instance::i)
      // error
      val uid = authenticator.getUid2()
      val thirdPartyConsent = gdprProvider.hasConsent(uid)
      stateMutable.value = ViewState.Success(uid, thirdPartyConsent)
      eventsMutable.value = Event(ViewEvent.AccountDeletionFailed)
    }
  }

  fun onDismiss() {
    eventsMutable.value = Event(ViewEvent.Dismissed)
  }
}
