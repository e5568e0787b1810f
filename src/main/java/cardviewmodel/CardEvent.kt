/*
 * Closed set of outcomes the card ViewModel emits on its result flow.
 */
package cardviewmodel

sealed class CardEvent {
    data object Finish : CardEvent()
    data object ShowConnectivityErrorMessage : CardEvent()
    data object ShowErrorWhileReadingNfcContentsMessage : CardEvent()
}
