package com.alrofen.transit.shared.mvp.presenter

/** What a screen with a Google sign-in does when the user asks for it. */
interface GoogleSignInPresenter {
    interface View {
        fun onRefreshRequested()
        fun onSettingsRequested()
        fun onDismissRequested()
        fun onSignInRequested()
        fun onSignOutRequested()
        fun onSignInOptionRequested()
    }
}
