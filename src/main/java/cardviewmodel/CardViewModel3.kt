/*
 * Drives the NFC card screen: callbacks such as onReadStart, onCardRead, onReadError and
 * onNoInternet rewrite flags in one immutable CardViewState held by cardStateFlow, while one-off
 * outcomes go out as Event-wrapped CardEvent values on resultFlow. At startup, initView either
 * raises the disclaimer or derives the tutorial and settings-button flags from ConnectionState,
 * and onRetry clears the disclaimer and repeats that step. A balance map from a card read stays in
 * showTitleMap until onBalanceOkPressed clears it and runs the injected SuspendAction.
 */
package cardviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.transit.domain.ConnectionState
import com.cyrivo.free.madrid.mvp.domain.entities.PersonalCard
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Log2
import settings.AppSettings
import timing.contracts.SuspendAction

/**
 * ViewModel for the Card screen, handling NFC logic and UI state.
 */
class CardViewModel(
    private val nfcSettings: ConnectionState,
    private val userDefault: AppSettings,
    private val ratingsProvider: SuspendAction)
    : ViewModel() {

    /**
     * A StateFlow keeps only its latest value, so if two events are posted quickly, collectors see
     * only the second.
     */
    private val resultFlow: MutableStateFlow<Event<CardEvent>?> = MutableStateFlow(null)
    val resultState: StateFlow<Event<CardEvent>?> = resultFlow.asStateFlow()

    private val state = CardViewState(
        showNfcSettingsButton = false,
        showNfcTutorial = false,
        showPersonalCardProgress = false,
        showNfcDisclaimer = false,
        showNfcProgress = false,
        showNfcCardReadingMessage = false,
        showNfcWaitingCardMessage = false,
        showNotValidCardDetected = false,
        showTitleMap = null
    )
    /**
     * Every change goes through update with copy, so flags not named in a call keep their current
     * values.
     */
    private val cardStateFlow = MutableStateFlow(state)
    val cardStateHolder: StateFlow<CardViewState> = cardStateFlow.asStateFlow()

    init {
        Log2.e2("CardViewModel init")
        initView()
    }

    private fun initView() {
        if (userDefault.shouldShowNfcDisclaimer()) {
            cardStateFlow.update { it.copy(showNfcDisclaimer = true) }
        } else {
            viewModelScope.launch {
                updateCardState(emptyList())
            }
        }
    }

    private fun updateCardState(cards: List<PersonalCard>) {
        val hasNoCards = cards.isEmpty()
        // Both callers pass an empty list, so the tutorial shows exactly when isConnected() is
        // true.
        val showNfcTutorial = nfcSettings.isConnected() && cards.isEmpty()
        // Example: isWifi() true and isConnected() false shows the button without the tutorial,
        // while a connected state gives the reverse.
        val showNfcSettingsButton = nfcSettings.isWifi() && !nfcSettings.isConnected()
        cardStateFlow.update {
            it.copy(
                showNfcSettingsButton = showNfcSettingsButton,
                showNfcTutorial = showNfcTutorial
            )
        }
    }

    fun onNoInternet(){
        Analytics.logEvent("nfc_card_no_internet")
        resultFlow.update { Event(CardEvent.ShowConnectivityErrorMessage) }
        cardStateFlow.update {
            it.copy(
                showNfcProgress = false,
                showNfcCardReadingMessage = false,
                showNfcWaitingCardMessage = true)
        }
    }

    /**
     * Works like onNoInternet but posts no result event, and the invalid-card notice stays up
     * until clearMessages resets it.
     */
    fun onCardNotValid(){
        Analytics.logEvent("nfc_card_not_valid")
        cardStateFlow.update {
            it.copy(
                showNfcProgress = false,
                showNfcCardReadingMessage = false,
                showNfcWaitingCardMessage = true,
                showNotValidCardDetected = true
            )
        }
    }

    fun onFinish() {
        resultFlow.update { Event(CardEvent.Finish) }
    }

    fun onCardRead(balanceMap: Map<String, String>) {
        Analytics.logEvent("nfc_card_success")
        cardStateFlow.update {
            it.copy(
                showNfcProgress = false,
                showNfcCardReadingMessage = false,
                showNfcWaitingCardMessage = true
            )
        }
        // The map stays in state until onBalanceOkPressed sets it back to null.
        cardStateFlow.update { it.copy(showTitleMap = balanceMap) }
    }

    fun onBalanceOkPressed() {
        cardStateFlow.update { it.copy( showTitleMap = null) }
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared mid-run.
        viewModelScope.launch {
            ratingsProvider.run()
        }
    }

    /**
     * The stored setting is changed before initView runs again and reads it.
     */
    fun onRetry() {
        userDefault.disableNfcDisclaimer()
        cardStateFlow.update { it.copy( showNfcDisclaimer = false) }
        initView()
    }

    fun onNoCards() {
        updateCardState(emptyList())
    }

    fun clearMessages() {
        cardStateFlow.update { it.copy( showNotValidCardDetected = false) }
    }

    /**
     * Inverse of the reset done by the error and success callbacks: progress and the reading
     * message turn on, and the waiting message turns off.
     */
    fun onReadStart() {
        Analytics.logEvent("nfc_card_read_start")
        cardStateFlow.update {
            it.copy(
                showNfcProgress = true,
                showNfcCardReadingMessage = true,
                showNfcWaitingCardMessage = false
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        Log2.e2("CardViewModel Destroyed")
    }

    fun onReadError() {
        Analytics.logEvent("nfc_card_error_reading_contents")
        resultFlow.update { Event(CardEvent.ShowErrorWhileReadingNfcContentsMessage) }
        cardStateFlow.update {
            it.copy(
                showNfcProgress = false,
                showNfcCardReadingMessage = false,
                showNfcWaitingCardMessage = true)
        }
    }
}
