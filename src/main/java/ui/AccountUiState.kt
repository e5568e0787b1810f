/*
 * Closed set of account screen states: ready, ready with an open ad, loading, or one of three
 * nested Compatibility outcomes.
 */
package ui

sealed class AccountUiState {
    data object Ready : AccountUiState()
    data object ReadyWithOpenAd : AccountUiState()
    data object Loading : AccountUiState()

    sealed class Compatibility() : AccountUiState() {
        data object CompatibilityResolvable : Compatibility()
        data object CompatibilityNotResolvable : Compatibility()
        data object UnableToAnonymousSignIn : Compatibility()
    }
}
