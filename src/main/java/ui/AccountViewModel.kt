package ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import result.Failure
import result.Success
import app.transit.domain.AuthRepository
import com.alrofen.transit.shared.mvp.domain.entities.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Log2

class AccountViewModel(private val authenticator: AuthRepository) : ViewModel() {
    /**
     * Starts in the secondary (loading) state; only the user flow or signIn moves it on.
     */
    private val _signInState =
        MutableStateFlow<AccountEvent>(AccountEvent.ShowSecondaryState)
    val events: StateFlow<AccountEvent>
        get() = _signInState
    /**
     * Null until a menu action or a failed signIn posts an effect.
     */
    private val _messageState =
        MutableStateFlow<Event<AccountEffect>?>(null)
    val effects: StateFlow<Event<AccountEffect>?>
        get() = _messageState

    init {
        // Mirrors the current user into the sign-in state; a null user leaves the state unchanged.
        viewModelScope.launch {
            authenticator.observeUser().collect { currentUser ->
                if (currentUser != null) {
                    // An anonymous user is shown as signed out, not signed in.
                    if (currentUser.isAnonymous) {
                        Log2.instance.log("User is anonymous")
                        _signInState.value = AccountEvent.ShowDefaultState
                    } else {
                        Log2.instance.log("User is ${currentUser.email}")
                        _signInState.value = AccountEvent.UserLoaded(currentUser)
                    }
                }
            }
        }
    }

    /** The header's button signs in. */
    fun onEdit() = signIn()

    fun onMenuAction1() = post(AccountEffect.OpenPremium)
    fun onMenuAction2() = post(AccountEffect.OpenNews)
    fun onMenuAction3() = post(AccountEffect.ShowShare)
    fun onMenuAction4() = post(AccountEffect.OpenSupport)
    fun onMenuAction5() = post(AccountEffect.OpenGdpr)
    fun onMenuAction6() = post(AccountEffect.OpenLicenses)
    fun onMenuAction7() = post(AccountEffect.ShowMessage)

    /** Signs out: the app goes on with a new anonymous user. */
    fun onLogout() {
        viewModelScope.launch {
            if (authenticator.signOut() is Failure) post(AccountEffect.ShowMessage)
        }
    }

    private fun post(effect: AccountEffect) {
        _messageState.value = Event(effect)
    }

    fun signIn() {
        viewModelScope.launch {
            // Loading is set before the suspending call, so it shows while waiting.
            _signInState.value = AccountEvent.ShowSecondaryState
            // The observeUser collector also writes _signInState, so whichever write comes later
            // wins.
            val signInResult = authenticator.signInWithGoogle()
            if (signInResult is Success) {
                Log2.instance.log("Successfully signed in as ${signInResult.value.email}")
                _signInState.value = AccountEvent.UserLoaded(signInResult.value)
            }
            if (signInResult is Failure) {
                Log2.instance.log(signInResult.error)
                _signInState.value = AccountEvent.ShowDefaultState
                // On failure the state is reset and a message is shown as well.
                _messageState.value = Event(AccountEffect.ShowMessage)
            }
        }
    }

    /**
     * Holds the sign-in status, kept apart from the AccountEffect messages.
     */
    sealed class AccountEvent {
        object ShowDefaultState : AccountEvent()
        object ShowSecondaryState : AccountEvent()
        data class UserLoaded(val user: User) : AccountEvent()
    }

    sealed class AccountEffect {
        object ShowMessage : AccountEffect()
        object ShowShare : AccountEffect()
        object OpenNews : AccountEffect()
        object OpenPremium : AccountEffect()
        object OpenSupport : AccountEffect()
        object OpenGdpr : AccountEffect()
        object OpenLicenses : AccountEffect()
    }
}
