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
     * Starts as loading, and only the user flow or signIn moves it on.
     */
    private val _signInState =
        MutableStateFlow<AccountEvent>(AccountEvent.LoadingSignInState)
    val signInState: StateFlow<AccountEvent>
        get() = _signInState
    /**
     * Null until a show method or a failed signIn posts an effect.
     */
    private val _messageState =
        MutableStateFlow<Event<AccountEffect>?>(null)
    val messageState: StateFlow<Event<AccountEffect>?>
        get() = _messageState

    init {
        // Mirrors the current user into the sign-in state; a null user leaves the state unchanged.
        viewModelScope.launch {
            authenticator.observeUser().collect { currentUser ->
                if (currentUser != null) {
                    // An anonymous user is shown as signed out, not signed in.
                    if (currentUser.isAnonymous) {
                        Log2.instance.log("User is anonymous")
                        _signInState.value = AccountEvent.SignedOutState
                    } else {
                        Log2.instance.log("User is ${currentUser.email}")
                        _signInState.value = AccountEvent.UserSignedIn(currentUser)
                    }
                }
            }
        }
    }

    fun showIdle() {
        _messageState.value = Event(AccountEffect.IdleEvent)
    }

    /**
     * Posts CompatibilityCheckEvent, despite the method name.
     */
    fun showCompatibilityNotResolvable() {
        _messageState.value = Event(AccountEffect.CompatibilityCheckEvent)
    }

    fun showReady() {
        _messageState.value = Event(AccountEffect.ShowReadyEvent)
    }

    /**
     * Posts the same IdleEvent as showIdle and showIdleAfterSuccess.
     */
    fun showIdleAfterError() {
        _messageState.value = Event(AccountEffect.IdleEvent)
    }

    fun showReadyWithOpenAd() {
        _messageState.value = Event(AccountEffect.ShowReadyWithAdEvent)
    }

    fun showIdleAfterSuccess() {
        _messageState.value = Event(AccountEffect.IdleEvent)
    }

    fun signIn() {
        viewModelScope.launch {
            // Loading is set before the suspending call, so it shows while waiting.
            _signInState.value = AccountEvent.LoadingSignInState
            // The observeUser collector also writes _signInState, so whichever write comes later
            // wins.
            val signInResult = authenticator.signInWithGoogle()
            if (signInResult is Success) {
                Log2.instance.log("Successfully signed in as ${signInResult.value.email}")
                _signInState.value = AccountEvent.UserSignedIn(signInResult.value)
            }
            if (signInResult is Failure) {
                Log2.instance.log(signInResult.error)
                _signInState.value = AccountEvent.SignedOutState
                // On failure the state is reset and SignOutEvent is posted as well.
                _messageState.value = Event(AccountEffect.SignOutEvent)
            }
        }
    }

    fun showUnableToAnonymousSignIn() {
        _messageState.value = Event(AccountEffect.ShowUnableEvent)
    }

    fun showSignInError() {
        _messageState.value = Event(AccountEffect.ShowErrorEvent)
    }

    /**
     * Holds the sign-in status, kept apart from the AccountEffect messages.
     */
    sealed class AccountEvent {
        object SignedOutState : AccountEvent()
        object LoadingSignInState : AccountEvent()
        data class UserSignedIn(val user: User) : AccountEvent()
    }

    sealed class AccountEffect {
        object SignOutEvent : AccountEffect()
        object CompatibilityCheckEvent : AccountEffect()
        object ShowReadyEvent : AccountEffect()
        object ShowReadyWithAdEvent : AccountEffect()
        object IdleEvent : AccountEffect()
        object ShowUnableEvent : AccountEffect()
        object ShowErrorEvent : AccountEffect()
    }
}
