/*
 * Reads a card's balance over NFC and shows it in a dialog, with the screen driven by
 * CardViewModel. Foreground dispatch is enabled in onResume and disabled in onPause, and it routes
 * each discovered tag back into this activity through onNewIntent. There the tag is checked for
 * IsoDep support, read on an IO thread by CardBalanceReader, parsed, and handed to the view model.
 * The view model answers through two flows that are collected while the activity is started:
 * one-shot events for toasts and finishing, and a CardViewState that handleState maps onto views
 * and dialogs. Back presses go through the view model first, and the real back navigation runs
 * only when it emits Finish.
 */
package com.cyrivo.free.madrid.app.ui.activities.card

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.extensions.hideView
import app.ui.extensions.setDialogIcon
import app.ui.extensions.showView
import cardviewmodel.CardEvent
import cardviewmodel.CardViewModel
import cardviewmodel.CardViewState
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ActivityCard3Binding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import logging.Log2
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import receipt.BalanceTextBuilder
import java.net.UnknownHostException

class CardActivity3 : SimpleAdsActivity() {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, CardActivity3::class.java))
    }

    private val viewModel: CardViewModel by viewModel<CardViewModel>()

    private lateinit var binding: ActivityCard3Binding

    private var nfcAdapter: NfcAdapter? = null

    /**
     * Holds the in-flight card read. It is cleared, not disposed, in onPause, so a read started
     * before pausing never reports back, while the container stays usable for the next tag.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Target of NFC foreground dispatch. SINGLE_TOP makes a tag arriving while this activity is on
     * top go to onNewIntent instead of opening a second instance.
     */
    lateinit var pi: PendingIntent

    /**
     * Lets onResume tell the first resume after onCreate apart from later ones, such as returning
     * from the NFC settings screen.
     */
    private var isFirstResume = true

    /**
     * Built on the first tag read, not at startup. The !! throws at that moment if the Koin
     * property card_server_url is not set.
     */
    private val reader: CardBalanceReader by lazy { CardBalanceReader(getKoin().getProperty<String>("card_server_url")!!) }

    /**
     * Does not navigate back itself. The view model decides, and its Finish event calls
     * super.onBackPressed.
     */
    override fun onBackPressed() {
        viewModel.onFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log2.e2("CardActivity onCreate")

        binding = ActivityCard3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.card_title)
        }

        val intent = Intent(this, CardActivity3::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Mutable so the system can add the discovered tag as an extra when it fires this intent.
        pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)

        setupViews()
        lifecycleScope.launch {

            // Both collectors are cancelled when the activity stops and relaunched on each start,
            // so no events or states are handled while it is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.resultState.collect { event ->
                        val cardEvent = event?.content
                        Log2.e2("Card Event ${Thread.currentThread().name} -> $cardEvent")
                        // Events whose content is null do nothing.
                        when (cardEvent) {
                            is CardEvent.ShowConnectivityErrorMessage -> {
                                showNoInternetToast()
                            }

                            is CardEvent.ShowErrorWhileReadingNfcContentsMessage -> {
                                showErrorToast()
                            }

                            is CardEvent.Finish -> {
                                // Must call super, because this class's own onBackPressed only
                                // forwards to the view model and would loop back into it.
                                super.onBackPressed()
                            }

                            null -> {}
                        }

                    }
                }

                launch {
                    viewModel.cardStateHolder.collect { handleState(it) }
                }
            }
        }

        // Null on devices without NFC hardware; every later use goes through a null check.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log2.e2("CardActivity onDestroy")
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // With null filters and tech lists passed to enableForegroundDispatch, tags are delivered
        // with this action.
        if (intent.action == NfcAdapter.ACTION_TAG_DISCOVERED) {
            Log2.e2("NFC card detected")
            val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            if (tag == null) {
                viewModel.onCardNotValid()
                return
            }
            // IsoDep.get returns null when the tag does not support ISO 14443-4, which is reported
            // as an invalid card just like a missing tag extra.
            val isoDepTag = IsoDep.get(tag)
            if (isoDepTag == null) {
                viewModel.onCardNotValid()
                return
            }
            // Signals the start before the read begins, so the state can switch to its reading
            // message while the IO work runs.
            viewModel.onReadStart()

            // The blocking read runs on the IO scheduler. Both callbacks run on the main thread,
            // where the view model is updated.
            disposables.add(
                Single.fromCallable { reader.readCardBalance(isoDepTag) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { info ->
                            Log2.e2(info)
                            // The raw reader output is parsed on the main thread before it is
                            // passed on.
                            viewModel.onCardRead(reader.parseBalance(info))
                        },
                        { throwable ->
                            throwable.message?.let { Log2.w(it, throwable) }
                                ?: Log2.w("getCardBalance", throwable)

                            // A host lookup failure is reported as a connectivity problem; every
                            // other failure counts as a read error.
                            if (throwable is UnknownHostException) {
                                viewModel.onNoInternet()
                            } else {
                                viewModel.onReadError()
                            }

                        }
                    )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up button finishes directly and skips viewModel.onFinish, unlike the back
                // button.
                finish()
                return true
            }

            else -> return false
        }
    }

    override fun onPause() {
        super.onPause()
        Log2.e2("onPause")
        // Cancels a pending read so its callbacks cannot fire after the pause.
        disposables.clear()
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()

        // Dispatch is only requested while NFC is switched on. If the user turns it on in
        // settings, the next onResume enables it.
        if (nfcAdapter != null && nfcAdapter!!.isEnabled) {
            nfcAdapter?.enableForegroundDispatch(this, pi, null, null)
        }
        if (isFirstResume) {
            isFirstResume = false
        } else {
            // Runs on every resume after the first, and not on the resume that follows onCreate.
            viewModel.onNoCards()
        }
    }

    private fun setupViews() {
        startPulseAnimation()
        showNfcViews()
        showCardViews()
        binding.nfcFab.setOnClickListener { openNfcSettings(it) }
        binding.floatingActionButton.setOnClickListener { onRetryClick(it) }
    }

    private fun showNfcViews() {
        binding.nfcFab.showView()
        binding.enableNfcTv.showView()
    }

    private fun hideNfcViews() {
        binding.nfcFab.hideView()
        binding.enableNfcTv.hideView()
    }

    private fun showCardViews() {
        binding.ttpCardIv.showView()
        binding.nfcMessageTv.showView()
        binding.nfcProgressPb.showView()
    }

    private fun hideCardViews() {
        binding.ttpCardIv.hideView()
        binding.nfcMessageTv.hideView()
    }

    private fun showProgress() {
        binding.progressBar.showView()
    }

    private fun hideProgress() {
        binding.progressBar.hideView()
    }

    /**
     * First check comes 2000 ms after setup. If the card image is visible, it scales 1 to 1.1 and
     * back over 500 ms and the check is posted again 5000 ms later; otherwise it waits 10000 ms.
     * For example, a visible image pulses at 2 s, 7 s, 12 s and so on.
     */
    private fun startPulseAnimation() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (binding.ttpCardIv.isVisible) {
                    val pulseY =
                        ObjectAnimator.ofFloat(binding.ttpCardIv, "scaleY", 1f, 1.1f, 1f)
                    val pulseX =
                        ObjectAnimator.ofFloat(binding.ttpCardIv, "scaleX", 1f, 1.1f, 1f)
                    val pulse = AnimatorSet()
                    pulse.playTogether(pulseY, pulseX)
                    pulse.duration = 500
                    pulse.start()
                    // Re-posting stops once the activity is finishing, which ends the loop.
                    if (!isFinishing)
                        handler.postDelayed(this, 5000) // Repeat animation every 5000 ms
                } else {
                    if (!isFinishing)
                        handler.postDelayed(this, 10000) // Re-check visibility every 10000 ms
                }
            }
        }, 2000) // Start animation after 2000 ms
    }

    private fun openNfcSettings(view: View) {
        startActivity(Intent(android.provider.Settings.ACTION_NFC_SETTINGS))
    }

    private fun onRetryClick(view: View?) {
        showRetryDialog()
    }

    private fun showErrorToast() {
        Toast.makeText(this, getString(R.string.card_read_error), Toast.LENGTH_SHORT).show()
    }

    private fun showNoInternetToast() {
        Toast.makeText(this, getString(R.string.card_no_internet), Toast.LENGTH_SHORT).show()
    }

    private fun showRetryDialog() {
        // Not cancelable, so the only way out is OK, which asks the view model to retry.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.card_disclaimer_title)
            .setMessage(R.string.card_disclaimer_message)
            .setCancelable(false)
            .setPositiveButton(R.string.card_ok) { dialog, _ -> onRetryConfirmed(dialog) }
            .setDialogIcon(
                R.drawable.card_dialog_info
            )
            .show()
    }

    private fun onRetryConfirmed(dialog: DialogInterface) {
        viewModel.onRetry()
    }

    private fun showDismissDialog() {
        // Any dismissal, by the button or by tapping outside, clears the view model's messages.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.card_not_valid_title)
            .setMessage(R.string.card_not_valid_message)
            .setPositiveButton(R.string.card_ok, null)
            .setOnDismissListener { dialog -> onDialogDismissed(dialog) }
            .setDialogIcon(
                R.drawable.card_dialog_warning
            )
            .show()
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        viewModel.clearMessages()
    }

    private fun showReadingValidCard() {
        Log2.e2("Reading valid card")
        binding.nfcMessageTv.text = getString(R.string.card_reading)
    }

    private fun showBalanceDialog(balance: Map<String, String>) {
        // Not cancelable, so the user must press OK, which reports onBalanceOkPressed to the view
        // model. BalanceTextBuilder turns the map into the message text.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.card_balance_title)
            .setCancelable(false)
            .setMessage(BalanceTextBuilder(this, balance).getText())
            .setPositiveButton(R.string.card_ok) { dialog, _ -> onBalanceConfirmed(dialog) }
            .setDialogIcon(
                R.drawable.card_dialog_info
            )
            .show()
    }

    private fun onBalanceConfirmed(dialog: DialogInterface) {
        viewModel.onBalanceOkPressed()
    }

    private fun showWaitingText() {
        binding.nfcMessageTv.text = getString(R.string.card_waiting)
    }

    /**
     * Runs for every state the view model emits, and applies all flags each time. Each dialog flag
     * that is set opens a new dialog on that emission.
     */
    private fun handleState(state: CardViewState) {

        if (state.showNfcSettingsButton) hideNfcViews() else showNfcViews()

        if (state.showNfcTutorial) hideCardViews() else showCardViews()

        if (state.showPersonalCardProgress) hideProgress() else showProgress()

        if (state.showNfcDisclaimer) showRetryDialog()

        if (state.showNfcProgress) {
            binding.nfcProgressPb.hideView()
        } else {
            binding.nfcProgressPb.showView()
        }

        if (state.showNfcCardReadingMessage) showReadingValidCard()

        if (state.showNfcWaitingCardMessage) showWaitingText()

        if (state.showNotValidCardDetected) showDismissDialog()

        // A non-null map means a balance was read, and it is shown in the balance dialog.
        state.showTitleMap?.let { showBalanceDialog(it) }

    }


}
