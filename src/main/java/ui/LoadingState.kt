package ui

/** Where start-up stands: still loading, ready (with or without an app-open ad), or failed. */
sealed class LoadingState {
    object Loading : LoadingState()
    object Ready : LoadingState()
    object OpenAd : LoadingState()

    sealed class Error : LoadingState() {
        object Incompatible : Error()
        object NoNetwork : Error()
        object UserUnavailable : Error()
    }
}
