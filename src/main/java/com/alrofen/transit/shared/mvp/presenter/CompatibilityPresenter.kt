/*
 * Runs reauthenticate in a coroutine and routes its result to one of three callbacks: Success goes
 * to onCompatible, a NetworkUnavailable failure to onUserResolvable and WrongCredentials to
 * onNotCompatible.
 */
package com.alrofen.transit.shared.mvp.presenter

import app.transit.domain.ReauthenticationUseCase
import app.transit.domain.ReauthenticationUseCase.ReauthOutcome
import kotlinx.coroutines.launch
import result.Failure
import result.Success

/** Checks that the device can run the app (Play services) and sorts the answer into three outcomes. */
class CompatibilityPresenter(view: View, private val compatibility: ReauthenticationUseCase) : BasePresenter(view) {

    fun check(onCompatible: () -> Unit, onUserResolvable: () -> Unit, onNotCompatible: () -> Unit) {
        // The callbacks run inside the launched coroutine, so callers must not expect them to have
        // run when check returns.
        launch {
            when (val result = compatibility.reauthenticate()) {
                is Success -> onCompatible()
                is Failure -> when (result.error) {
                    ReauthOutcome.ReauthFailure.NetworkUnavailable -> onUserResolvable()
                    ReauthOutcome.ReauthFailure.WrongCredentials -> onNotCompatible()
                }
            }
        }
    }

    interface View : BaseView {
        fun showUpdateRequired()
        fun showNotCompatible()
    }
}
