package gdpr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics.logEvent
import app.transit.domain.AuthRepository
import event.Event
import consent.ConsentRepository
import kotlinx.coroutines.launch

// GDPR notice consent decision. Both actions require the user to have
// confirmed reading the notice first:
//   - accept : updates ConsentRepository and returns Accepted
//   - admin  : opt-in to third-party consent; returns AdminOpened
// The privacy-policy URL is handed back as event data.
class GdprNoticeViewModel(
    private val privacyPolicyUrl: String,
    private val gdprProvider: ConsentRepository,
    private val authenticator: AuthRepository,
) : ViewModel() {

    sealed class NoticeEvent {
        object Accepted : NoticeEvent()
        object AdminOpened : NoticeEvent()
        object ConfirmRequired : NoticeEvent()
        data class ShowPrivacyPolicy(val url: String) : NoticeEvent()
    }

    /**
     * These are plain fields rather than observable state, so they last only as long as this view
     * model.
     */
    private var userConfirmedRead = false
    private var adminPressed = false

    /**
     * LiveData keeps the last event and delivers it again to any observer that becomes active.
     */
    private val mutableState = MutableLiveData<Event<NoticeEvent>>()
    val state: LiveData<Event<NoticeEvent>> get() = mutableState

    init {
        logEvent("gdpr_show_notice")
    }

    fun onAcceptPressed() {
        viewModelScope.launch {
            // The read gate runs first, so no consent call happens until markConfirmedRead has
            // been called.
            if (!userConfirmedRead) {
                logEvent("gdpr_show_confirm_read")
                mutableState.value = Event(NoticeEvent.ConfirmRequired)
                return@launch
            }

            // The consent call depends on an earlier admin press: saveDirectAcceptance without one,
            // saveIndirectAcceptance with one.
            if (!adminPressed) {
                gdprProvider.saveDirectAcceptance(authenticator.getUid2())
                logEvent("gdpr_direct_aceptation")
            } else {
                gdprProvider.saveIndirectAcceptance(authenticator.getUid2())
                logEvent("gdpr_indirect_aceptation")
            }
            mutableState.value = Event(NoticeEvent.Accepted)
        }
    }

    fun onAdminConfigurationPressed() {
        viewModelScope.launch {
            if (!userConfirmedRead) {
                logEvent("gdpr_show_confirm_read")
                mutableState.value = Event(NoticeEvent.ConfirmRequired)
                return@launch
            }

            logEvent("gdpr_admin")
            // Only the first confirmed press records third-party consent. Repeats just emit
            // AdminOpened.
            if (!adminPressed) {
                adminPressed = true
                gdprProvider.updateThirdPartyConsent(authenticator.getUid2(), true)
            }
            mutableState.value = Event(NoticeEvent.AdminOpened)
        }
    }

    // Privacy policy link doesn't gate on read-confirmation.
    fun onPrivacyPressed() {
        logEvent("gdpr_show_privacy")
        mutableState.value = Event(NoticeEvent.ShowPrivacyPolicy(privacyPolicyUrl))
    }

    fun markConfirmedRead() {
        userConfirmedRead = true
    }

    /**
     * This re-gates both actions but leaves adminPressed unchanged.
     */
    fun clearConfirmedRead() {
        userConfirmedRead = false
    }
}
