package com.alrofen.transit.shared.mvp.presenter

import app.transit.domain.AuthRepository
import com.alrofen.transit.shared.mvp.domain.entities.auth.GoogleUserAccountInfo
import result.Success

/** Anonymous and Google sign-in through the app's authenticator; the outcome goes to the callbacks. */
class SignInPresenter(private val view: View, private val authenticator: AuthRepository) {

    suspend fun signInAnonymously(onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (authenticator.signInAnonymously() is Success) onSuccess() else onFailure()
    }

    /** The authenticator links the anonymous user to the Google account the user picked. */
    suspend fun signInWithGoogle(googleUserAccountInfo: GoogleUserAccountInfo, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (authenticator.signInWithGoogle(googleUserAccountInfo) is Success) onSuccess() else onFailure()
    }

    interface View : BasePresenter.BaseView {
        fun hideSignInProgress()
        fun showSignInFailure()
        fun showAnonymousSignInFailed()
        fun showLinkingGoogleAccount()
        fun showMainScreen()
    }
}
