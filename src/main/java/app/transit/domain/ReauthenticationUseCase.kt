/*
 * Confirms the user's identity again and suspends until it returns Reauthenticated or a failure. A
 * failure tells a missing network apart from wrong credentials.
 */
package app.transit.domain

import result.Result

interface ReauthenticationUseCase {
    suspend fun reauthenticate(): Result<ReauthOutcome.Reauthenticated, ReauthOutcome.ReauthFailure>

    sealed class ReauthOutcome {
        object Reauthenticated : ReauthOutcome()

        sealed class ReauthFailure : ReauthOutcome() {
            object NetworkUnavailable : ReauthFailure()
            object WrongCredentials : ReauthFailure()
        }
    }
}
