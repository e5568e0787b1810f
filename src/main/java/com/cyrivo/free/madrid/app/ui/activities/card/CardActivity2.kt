/*
 * Reads a transport card held to the phone over NFC and keeps the signed-in user's list of
 * personal cards. A tag arrives through foreground dispatch in onNewIntent, and CardBalanceReader
 * reads it on an IO thread. The parsed key/value lines go to CardViewModel, whose state and
 * one-shot events drive the views and dialogs, and also to saveReadCard. The field cards holds the
 * saved list: the favorites observer and save both set it through showCards, and each edit builds
 * a new list from it and hands the whole list to save. Foreground dispatch is switched on in
 * onResume and off in onPause, where reads still running are dropped.
 */
package com.cyrivo.free.madrid.app.ui.activities.card

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.transit.domain.FavoritesRepository
import cardviewmodel.CardEvent
import cardviewmodel.CardViewModel
import cardviewmodel.CardViewState
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.dependencies.PersonalCardMapper
import com.cyrivo.free.madrid.app.domain.entities.card.PersonalCardFavorite
import com.cyrivo.free.madrid.app.ui.holders.PersonalCardHolder
import com.cyrivo.free.madrid.app.work.PersonalCardDailyReminderWorker2
import com.cyrivo.free.madrid.databinding.ActivityCardBinding
import com.cyrivo.free.madrid.mvp.domain.entities.PersonalCard
import com.cyrivo.free.madrid.mvp.presenter.card.IPersonalCardExtraCallbacks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import holderlist.HolderListAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import logging.Log2
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import receipt.BalanceTextBuilder
import result.Success
import services.CardService
import java.net.UnknownHostException

/**
 * The old card screen: reads a card held to the phone (as CardActivity3 does) and keeps the user's
 * personal cards, read or typed in, each with its balance and its expiry reminders.
 */
class CardActivity2 : SimpleAdsActivity(), IPersonalCardExtraCallbacks {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, CardActivity2::class.java))
    }

    private val viewModel: CardViewModel by viewModel<CardViewModel>()

    private val cardService: CardService by inject()

    private val favorites: FavoritesRepository<PersonalCardFavorite> by inject(named<PersonalCardFavorite>())

    /**
     * Lazy, so the card_server_url property is looked up only on the first tag read. If Koin has
     * no such property, the !! throws inside the background read, which then ends as a read error.
     */
    private val reader: CardBalanceReader by lazy { CardBalanceReader(getKoin().getProperty<String>("card_server_url")!!) }

    private lateinit var binding: ActivityCardBinding

    private var nfcAdapter: NfcAdapter? = null

    private lateinit var pi: PendingIntent

    /**
     * Holds the tag reads in flight; onPause clears it, so a read still running when the screen
     * pauses never reaches the view model or saveReadCard.
     */
    private val disposables = CompositeDisposable()

    /** The saved cards as last loaded or saved, in the list's order. */
    private var cards: List<PersonalCard> = emptyList()

    /**
     * Rows use layout i0 with PersonalCardHolder; the list starts empty and is filled only through
     * showCards.
     */
    private val adapter = HolderListAdapter(R.layout.i0, PersonalCardHolder::class.java, this, mutableListOf<PersonalCard>())

    override val adsContainer: FrameLayout get() = binding.contentFrame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.cardToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.card_title)
        }
        // FLAG_MUTABLE lets the system add the tag extras to this intent. SINGLE_TOP sends a tag
        // seen while this screen is in front to onNewIntent instead of opening a new instance.
        pi = PendingIntent.getActivity(this, 0, Intent(this, CardActivity2::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE)

        binding.mapsRv.layoutManager = LinearLayoutManager(this)
        binding.mapsRv.adapter = adapter
        binding.reloadNfcFab.setOnClickListener { startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) }
        // Toggles the manual entry view; a submitted number hides it again in onCardNumberTyped.
        binding.fabMonth.setOnClickListener { binding.physicalCardInputView.isVisible = !binding.physicalCardInputView.isVisible }
        binding.physicalCardInputView.listener = { cardNumber -> onCardNumberTyped(cardNumber) }

        // The collectors start each time the screen reaches STARTED and are cancelled when it
        // stops, so a restart collects the current state again.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.resultState.collect { handleEvent(it?.getContentIfNotHandled()) } }
                launch { viewModel.cardStateHolder.collect { handleState(it) } }
                // The saved list is observed only while the card service is enabled. Otherwise
                // showCards is never called from here, and virtualCardProgressBar, which only
                // showCards hides, keeps the visibility the layout gives it.
                if (cardService.isEnabled) launch {
                    // Results other than Success are ignored, and the list shown stays as it was.
                    favorites.observeFavorites(cardService.getUserId()).collect { result ->
                        if (result is Success) showCards(result.value.map(PersonalCardMapper::mapFrom))
                    }
                }
            }
        }
        // Null on a device without NFC; every later use goes through ?., so tag reading is then
        // simply off.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With null filters and tech lists, foreground dispatch delivers every tag as
        // ACTION_TAG_DISCOVERED; other intents are ignored.
        if (intent.action != NfcAdapter.ACTION_TAG_DISCOVERED) return
        // A tag without IsoDep support, or an intent with no tag, yields null and is reported as a
        // card that is not valid.
        val isoDepTag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)?.let { IsoDep.get(it) }
        if (isoDepTag == null) {
            viewModel.onCardNotValid()
            return
        }
        viewModel.onReadStart()
        // The read blocks on network and card I/O, so it runs on the IO scheduler, and only its
        // result comes back on the main thread.
        disposables.add(
            Single.fromCallable { reader.parseBalance(reader.readCardBalance(isoDepTag)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lines ->
                    viewModel.onCardRead(lines)
                    saveReadCard(lines)
                }, { throwable ->
                    Log2.w("getCardBalance", throwable)
                    // UnknownHostException, raised when the server name can't be resolved, gives
                    // the no-internet message. Any other failure, such as a lost tag or an HTTP
                    // error code, gives the read error.
                    if (throwable is UnknownHostException) viewModel.onNoInternet() else viewModel.onReadError()
                })
        )
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so enabling NFC in the settings opened by reloadNfcFab takes
        // effect when the user comes back.
        if (nfcAdapter?.isEnabled == true) nfcAdapter?.enableForegroundDispatch(this, pi, null, null)
    }

    override fun onPause() {
        super.onPause()
        // Uses clear rather than dispose, so the container still accepts new reads after the next
        // resume.
        disposables.clear()
        // Android requires foreground dispatch to be turned off before the activity leaves the
        // foreground.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return false
        finish()
        return true
    }

    private fun handleEvent(event: CardEvent?) {
        when (event) {
            CardEvent.ShowConnectivityErrorMessage -> Toast.makeText(this, R.string.card_no_internet, Toast.LENGTH_SHORT).show()
            CardEvent.ShowErrorWhileReadingNfcContentsMessage -> Toast.makeText(this, R.string.card_read_error, Toast.LENGTH_SHORT).show()
            CardEvent.Finish -> finish()
            null -> {}
        }
    }

    /**
     * Runs for each collected state, including the current one after every restart. Each dialog
     * flag must therefore be cleared through its OK callback, or the same dialog opens again.
     */
    private fun handleState(state: CardViewState) {
        binding.textNfcEnable.isVisible = state.showNfcSettingsButton
        binding.reloadNfcFab.isVisible = state.showNfcSettingsButton
        binding.virtualCardCircularProgressBar.isVisible = state.showNfcProgress
        binding.virtualCardImage.isVisible = !state.showNfcProgress
        binding.virtualCardImageBack.isVisible = state.showNfcProgress
        // If both message flags are set, the waiting text wins because it is set last.
        if (state.showNfcCardReadingMessage) binding.textNfcId.setText(R.string.card_reading)
        if (state.showNfcWaitingCardMessage) binding.textNfcId.setText(R.string.card_waiting)
        if (state.showNfcDisclaimer) showDialog(R.string.card_disclaimer_title, getString(R.string.card_disclaimer_message)) { viewModel.onRetry() }
        if (state.showNotValidCardDetected) showDialog(R.string.card_not_valid_title, getString(R.string.card_not_valid_message)) { viewModel.clearMessages() }
        // showTitleMap carries the parsed balance lines, which BalanceTextBuilder turns into the
        // dialog text.
        state.showTitleMap?.let { showDialog(R.string.card_balance_title, BalanceTextBuilder(this, it).getText()) { viewModel.onBalanceOkPressed() } }
    }

    private fun showDialog(title: Int, message: CharSequence, onOk: () -> Unit) {
        // Not cancelable, so back and outside taps don't close it, and its flag is cleared only
        // through onOk.
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.card_ok) { _, _ -> onOk() }
            .show()
    }

    private fun showCards(list: List<PersonalCard>) {
        cards = list
        binding.virtualCardProgressBar.isVisible = false
        adapter.updateItems(list)
    }

    /** A card read keeps its saved alarms and description and takes the new balance; a new card is added. */
    private fun saveReadCard(lines: Map<String, String>) {
        // A reply without a NUM line saves nothing.
        val number = lines["NUM"] ?: return
        val balance = PersonalCardMapper.balanceFrom(lines)
        // For example, cards [A with 5, B with 2] and a read of B with 7 give [A 5, B 7], with B
        // updated in place. A read of an unknown card C appends a new PersonalCard with that
        // balance at the end.
        save(if (cards.any { it.cardNumber == number }) cards.map { if (it.cardNumber == number) it.copy(balance = balance) else it }
            else cards + PersonalCard(number, balance = balance))
    }

    private fun onCardNumberTyped(cardNumber: String) {
        binding.physicalCardInputView.isVisible = false
        // A number already in the list is ignored; a new one is added with only its number.
        if (cards.none { it.cardNumber == cardNumber }) save(cards + PersonalCard(cardNumber))
    }

    /** Stores the whole list for the user and keeps the daily expiry check scheduled. */
    private fun save(updated: List<PersonalCard>) {
        // With the card service disabled, edits are dropped and not even shown.
        if (!cardService.isEnabled) return
        // The list is shown before it is stored, so the screen doesn't wait for the write.
        showCards(updated)
        val userId = cardService.getUserId()
        // The write runs in lifecycleScope and is cancelled if the activity is destroyed first.
        lifecycleScope.launch { favorites.replaceFavorites(updated.map(PersonalCardMapper::mapTo), userId) }
        // Called after every save, whatever changed.
        PersonalCardDailyReminderWorker2.scheduleWorkIfNecessary(applicationContext)
    }

    private fun update(position: Int, change: (PersonalCard) -> PersonalCard) {
        // The card at position is matched by identity, so only that entry changes even if an equal
        // card sits elsewhere, and an out-of-range position does nothing. For example, position 1
        // with the alarm1 toggle flips it on the second card only.
        cards.getOrNull(position)?.let { card -> save(cards.map { if (it === card) change(it) else it }) }
    }

    // The first, second and third callbacks are the 3-day, 1-day and same-day reminder switches.
    override fun firstButtonClicked(position: Int) = update(position) { it.copy(alarm3 = !it.alarm3) }

    override fun secondButtonClicked(position: Int) = update(position) { it.copy(alarm1 = !it.alarm1) }

    override fun thirdButtonClicked(position: Int) = update(position) { it.copy(alarm0 = !it.alarm0) }

    override fun fourthButtonClicked(position: Int) {
        // minus removes the first card equal to this one; an out-of-range position removes
        // nothing.
        cards.getOrNull(position)?.let { card -> save(cards - card) }
    }

    override fun descriptionClicked(position: Int) {
        val card = cards.getOrNull(position) ?: return
        val input = EditText(this).apply { setText(card.description) }
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.oldcard_description_title)
            .setView(input)
            .setPositiveButton(R.string.card_ok) { _, _ -> update(position) { it.copy(description = input.text.toString().ifBlank { null }) } }
            .show()
    }

    override fun lastButtonClicked(position: Int) {
        // Makes no edit; the balance changes only when the card is read again.
        Toast.makeText(this, R.string.oldcard_read_to_update, Toast.LENGTH_LONG).show()
    }
}
