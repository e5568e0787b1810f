package gdpr.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics.logEvent
import app.transit.domain.AuthRepository
import event.Event
import consent.ConsentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// GDPR dialog state. The user must first confirm they read the notice, and
// only then can they pick:
//   - admin: opt in to third-party consent
//   - start: accept, directly or after having pressed admin
class GdprAsk2ViewModel(
    private val privacyPolicyUrl: String,
    private val termsOfUseUrl: String,
    private val gdprProvider: ConsentRepository,
    private val authenticator: AuthRepository,
) : ViewModel() {

    /**
     * userHasAlreadyPressedAdmin is only ever set to true here; clearing read-confirmation leaves
     * it set.
     */
    data class State(
        val userConfirmedRead: Boolean = false,
        val userHasAlreadyPressedAdmin: Boolean = false,
    )

    sealed class AskEvent {
        object Started : AskEvent()
        object AdminDone : AskEvent()
        object ConfirmRequired : AskEvent()
        data class ShowPrivacyPolicy(val url: String) : AskEvent()
        data class ShowTermsOfUse(val url: String) : AskEvent()
    }

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * A StateFlow keeps only the latest value, so a slow collector sees just the most recent
     * event. It stays null until the first action.
     */
    private val mutableEvents = MutableStateFlow<Event<AskEvent>?>(null)
    val events: StateFlow<Event<AskEvent>?> = mutableEvents.asStateFlow()

    init {
        logEvent("gdpr_show_notice")
    }

    fun onAdminConfigurationPressed() {
        viewModelScope.launch {
            // The read gate runs before gdpr_admin is logged, so an unconfirmed press only logs
            // the confirm prompt.
            if (!state.value.userConfirmedRead) {
                logEvent("gdpr_show_confirm_read")
                mutableEvents.value = Event(AskEvent.ConfirmRequired)
                return@launch
            }

            logEvent("gdpr_admin")
            // Only the first confirmed admin press records third-party consent and sets the flag.
            // Later presses just emit AdminDone again.
            if (!state.value.userHasAlreadyPressedAdmin) {
                mutableState.update { it.copy(userHasAlreadyPressedAdmin = true) }
                gdprProvider.updateThirdPartyConsent(authenticator.getUid2(), true)
            }
            mutableEvents.value = Event(AskEvent.AdminDone)
        }
    }

    // Privacy policy link doesn't gate on read-confirmation.
    fun onPrivacyPressed() {
        logEvent("gdpr_show_privacy")
        mutableEvents.value = Event(AskEvent.ShowPrivacyPolicy(privacyPolicyUrl))
    }

    fun onStartPressed() {
        viewModelScope.launch {
            if (!state.value.userConfirmedRead) {
                logEvent("gdpr_show_confirm_read")
                mutableEvents.value = Event(AskEvent.ConfirmRequired)
                return@launch
            }

            // The consent call depends on an earlier admin press in this dialog: saveDirectAcceptance
            // without one, saveIndirectAcceptance with one.
            if (!state.value.userHasAlreadyPressedAdmin) {
                gdprProvider.saveDirectAcceptance(authenticator.getUid2())
                logEvent("gdpr_direct_aceptation")
            } else {
                gdprProvider.saveIndirectAcceptance(authenticator.getUid2())
                logEvent("gdpr_indirect_aceptation")
            }
            mutableEvents.value = Event(AskEvent.Started)
        }
    }

    fun onTermsPressed() {
        logEvent("gdpr_show_terms")
        mutableEvents.value = Event(AskEvent.ShowTermsOfUse(termsOfUseUrl))
    }

    // The user must confirm having read the notice before admin or start proceed.
    fun onConfirmRead() {
        mutableState.update { it.copy(userConfirmedRead = true) }
    }

    /**
     * This re-gates admin and start but does not undo an earlier admin press.
     */
    fun clearConfirmRead() {
        mutableState.update { it.copy(userConfirmedRead = false) }
    }

}
