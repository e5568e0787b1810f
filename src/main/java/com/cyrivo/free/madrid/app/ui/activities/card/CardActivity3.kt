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
import apdu.ApduTool
import apdu.HexTool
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
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import receipt.BalanceTextBuilder
import java.io.IOException
import java.net.UnknownHostException

class CardActivity3 : SimpleAdsActivity() {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, CardActivity3::class.java))
    }

    private val viewModel: CardViewModel by viewModel<CardViewModel>()

    private lateinit var binding: ActivityCard3Binding

    private var nfcAdapter: NfcAdapter? = null

    private val disposables: CompositeDisposable = CompositeDisposable()

    lateinit var pi: PendingIntent

    private var isFirstResume = true

    private val cardServerUrl: String by lazy { getKoin().getProperty<String>("card_server_url")!! }

    override fun onBackPressed() {
        // Back does not close the screen here. The Finish event later calls super.onBackPressed.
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
        // SINGLE_TOP delivers tag intents to this instance through onNewIntent instead of starting
        // a new one. MUTABLE is needed because the system adds the tag extras to this intent.
        pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)

        setupViews()
        lifecycleScope.launch {

            // Collection stops while the activity is stopped and restarts on start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.resultState.collect { event ->
                        val cardEvent = event?.content
                        Log2.e2("Card Event ${Thread.currentThread().name} -> $cardEvent")
                        when (cardEvent) {
                            is CardEvent.ShowConnectivityErrorMessage -> {
                                showInfoToast()
                            }

                            is CardEvent.ShowErrorWhileReadingNfcContentsMessage -> {
                                showErrorToast()
                            }

                            is CardEvent.Finish -> {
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

        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log2.e2("CardActivity onDestroy")
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.action == NfcAdapter.ACTION_TAG_DISCOVERED) {
            Log2.e2("NFC card detected")
            // A missing tag or one without IsoDep support is reported as not valid and no read
            // starts.
            val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            if (tag == null) {
                viewModel.onCardNotValid()
                return
            }
            val isoDepTag = IsoDep.get(tag)
            if (isoDepTag == null) {
                viewModel.onCardNotValid()
                return
            }
            viewModel.onReadStart()

            disposables.add(
                Single.fromCallable { readCardBalance(isoDepTag) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { info ->
                            Log2.e2(info)
                            viewModel.onCardRead(parseBalance(info))
                        },
                        { throwable ->
                            throwable.message?.let { Log2.w(it, throwable) }
                                ?: Log2.w("getCardBalance", throwable)

                            // Only an unresolved host counts as no internet. Every other failure,
                            // whether from the card or the server, is a read error.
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
                finish()
                return true
            }

            else -> return false
        }
    }

    override fun onPause() {
        super.onPause()
        Log2.e2("onPause")
        disposables.clear()
        // Foreground dispatch may only stay enabled while the activity is in the foreground, so it
        // is switched off here and on again in onResume.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()

        if (nfcAdapter != null && nfcAdapter!!.isEnabled) {
            // With null filters and tech lists, every tag is sent here as ACTION_TAG_DISCOVERED,
            // which onNewIntent checks for.
            nfcAdapter?.enableForegroundDispatch(this, pi, null, null)
        }
        // The first resume directly follows onCreate. Every later resume reports onNoCards.
        if (isFirstResume) {
            isFirstResume = false
        } else {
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

    private fun startPulseAnimation() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                // While the card image is visible, it pulses to 110% and back in 500 ms every 5 s.
                // Otherwise visibility is checked again every 10 s until the activity is
                // finishing.
                if (binding.ttpCardIv.isVisible) {
                    val scaleDownX =
                        ObjectAnimator.ofFloat(binding.ttpCardIv, "scaleY", 1f, 1.1f, 1f)
                    val scaleDownY =
                        ObjectAnimator.ofFloat(binding.ttpCardIv, "scaleX", 1f, 1.1f, 1f)
                    val scaleDown = AnimatorSet()
                    scaleDown.playTogether(scaleDownX, scaleDownY)
                    scaleDown.duration = 500
                    scaleDown.start()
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

    private fun showInfoToast() {
        Toast.makeText(this, getString(R.string.card_no_internet), Toast.LENGTH_SHORT).show()
    }

    private fun showRetryDialog() {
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

    private fun handleState(state: CardViewState) {

        if (state.showNfcSettingsButton) hideNfcViews() else showNfcViews()

        if (state.showNfcTutorial) hideCardViews() else showCardViews()

        if (state.showPersonalCardProgress) hideProgress() else showProgress()

        // Each emitted state with one of these flags set opens another dialog.
        if (state.showNfcDisclaimer) showRetryDialog()

        if (state.showNfcProgress) {
            binding.nfcProgressPb.hideView()
        } else {
            binding.nfcProgressPb.showView()
        }

        if (state.showNfcCardReadingMessage) showReadingValidCard()

        if (state.showNfcWaitingCardMessage) showWaitingText()

        if (state.showNotValidCardDetected) showDismissDialog()

        state.run { showTitleMap }?.let { showBalanceDialog(it) }

    }

    // region Utility functions when reading the card
    fun parseBalance(balance: String): MutableMap<String, String> {
        // Each line must hold "key=value", e.g. "a=1\r\nb=2" gives {a=1, b=2}. Empty input or a
        // line without "=" throws. A repeated key keeps its last value, and anything after a
        // second "=" is dropped.
        val lines = balance.replace("\r", "").trim().split("\n")
        val resultMap = mutableMapOf<String, String>()
        for (line in lines) {
            val key = line.split("=")[0]
            val value = line.split("=")[1]
            resultMap[key] = value
        }

        return resultMap
    }

    fun fetchBalance(client: OkHttpClient, cookie: String): String {
        val req2 = Request.Builder()
            .url("$cardServerUrl/LAT2/MuestraSaldo")
            .addHeader("Cookie", cookie)
            .addHeader("Cookie2", "\$version=1")
            .build()

        client.newCall(req2).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            return response.body?.string() as String
        }
    }

    /**
     * Runs the whole read with blocking calls (OkHttp execute and IsoDep transceive), so it must
     * not run on the main thread. A fresh client is built on every tag read.
     */
    fun readCardBalance(isoDepTag: IsoDep): String {
        val client = OkHttpClient.Builder()
            // Cleartext only serves a card-server setting that names an http:// host (the stand-in).
            .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .build()

        var resp = "60"
        val cookie = fetchSessionCookie(client)

        // The session cookie is obtained before the card is touched, and the same cookie is sent
        // with every later request, so all steps belong to one server session.
        isoDepTag.connect()
        // Relays between card and server: each card reply goes to the server, and the server
        // answers with the next command for the card. The first command is the fixed value above;
        // the loop ends only when the server returns "0000".
        while (true) {
            resp = exchangeApdu(isoDepTag, resp, client, cookie)
            if (resp == "0000") break
        }
        isoDepTag.close()

        // Only after the card exchange ends does the same session return the balance text that
        // parseBalance reads.
        return fetchBalance(client, cookie)
    }

    fun sendApduResponse(data: String, client: OkHttpClient, cookie: String): String {
        // The card reply is placed in the query string as it is.
        val req = Request.Builder()
            .url("$cardServerUrl/LAT2/GeneraComando?respuesta=$data")
            .addHeader("Cookie", cookie)
            .addHeader("Cookie2", "\$version=1")
            .build()

        client.newCall(req).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            return parseResponseValue(response.body?.string() as String)
        }
    }

    fun parseResponseValue(bodyString: String): String {
        // Takes the second line and the text after its first "=", e.g. "a=1\r\nb=9000" gives
        // "9000". A body with fewer than two lines, or a second line with no "=", throws.
        return bodyString.replace("\r", "").trim().split("\n")[1].split("=")[1]
    }

    private fun fetchSessionCookie(client: OkHttpClient): String {
        val req = Request.Builder()
            .url("$cardServerUrl/LAT2/GeneraComando?tdSalePoint=CD0000000000")
            .build()

        client.newCall(req).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            // Keeps only the name=value part before the first ";" of the Set-Cookie header. A
            // response without that header throws.
            return (response.headers["Set-Cookie"] as String).split(";")[0]
        }
    }

    fun IsoDep.transceiveCommand(data: String): String {
        val apduTool = ApduTool
        val hexTool = HexTool
        // Hex text is turned into bytes and passed through ApduTool before transceive. The reply
        // goes back through ApduTool and is returned as hex.
        return hexTool.toHex(apduTool.decode(this.transceive(apduTool.encode(hexTool.fromHex(data)))))
    }

    fun exchangeApdu(isoDepTag: IsoDep, data: String, client: OkHttpClient, cookie: String): String {
        Log2.e2("APDU SENT     R -> C: " + data)
        val response = isoDepTag.transceiveCommand(data)
        Log2.e2("APDU RECEIVED R <- C: $response")
        return sendApduResponse(response, client, cookie)
    }
    // endregion

}
