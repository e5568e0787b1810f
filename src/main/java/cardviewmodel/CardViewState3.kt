/*
 * Immutable snapshot of the card screen's UI flags, which CardViewModel changes only through copy;
 * showTitleMap is null while no balance is shown.
 */
package cardviewmodel

data class CardViewState(
    val showNfcSettingsButton: Boolean,
    val showNfcTutorial: Boolean,
    val showPersonalCardProgress: Boolean,
    val showNfcDisclaimer: Boolean,
    val showNfcProgress: Boolean,
    val showNfcCardReadingMessage: Boolean,
    val showNfcWaitingCardMessage: Boolean,
    val showNotValidCardDetected: Boolean,
    val showTitleMap: Map<String,String>?
)
