package location

/** Receives the outcome of asking for the location permission. */
interface LocationPresenter {
    fun onRetryRequested()
    fun onLocationDenied()
    fun onLocationGranted()
}
