/*
 * Shows live waiting times for one metro stop by loading a times page into a WebView and reading
 * its JSON back through a JavaScript bridge. onCreate wires the views and calls presenter.loadStop
 * with the stop id from the intent, and the StopTimesView methods implemented here are the screen
 * side of MetroStopTimesPresenter: loading the page, listing times, toggling three floating
 * buttons and opening dialogs. When the page finishes, StopWebViewClient hands its JSON to
 * JsonBridge. JsonBridge parses it off the main thread and returns the result to the presenter on
 * the main thread. One presenter instance is shared by the adapter, the bridge and every dialog
 * callback.
 */
package com.cyrivo.free.madrid.app.ui.activities.metro

import cleanlist.FavoritesAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.holders.MetroStopTimeHolder
import com.cyrivo.free.madrid.databinding.ActivityMetroStopTimesBinding
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroIncidentsResponse
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroLocalStopTime
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStationElementsReport
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStopTime
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroTimesRequestData
import cleanlist.IdentityItemCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import interactors.MetroStopTimesInteractor
import androidx.appcompat.content.res.AppCompatResources
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import org.koin.android.ext.android.getKoin
import logging.Logger
import com.afollestad.materialdialogs.MaterialDialog
import presenters.MetroStopTimesPresenter
import stations.StationElementsAdapter
import app.ui.extensions.ViewUtils
import java.util.ArrayList
import java.util.UnknownFormatConversionException

class MetroStopTimesActivity :
    SimpleAdsActivity(),
    MetroStopTimesPresenter.StopTimesView {

    /**
     * Resolved from Koin on first access; because the presenter initializer below reads it, that
     * first access happens while the activity object is being constructed, before onCreate.
     */
    val interactor: MetroStopTimesInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin()
            .get<MetroStopTimesInteractor>(MetroStopTimesInteractor::class, null, null)
    }

    /**
     * Must stay above adapter: Kotlin runs property initializers top to bottom, so moving it below
     * would hand the adapter a presenter that is still null.
     */
    val presenter: MetroStopTimesPresenter = MetroStopTimesPresenter(this, interactor)

    /**
     * Items are whole List<MetroStopTime> values, so each row stands for a group of times,
     * matching the List<List<MetroStopTime>> that showTimes receives.
     */
    private val adapter: FavoritesAdapter<List<MetroStopTime>, MetroStopTimeHolder> =
        FavoritesAdapter<List<MetroStopTime>, MetroStopTimeHolder>(
            R.layout.item_metro_stop_time,
            MetroStopTimeHolder::class.java,
            presenter,
            IdentityItemCallback()
        )

    /**
     * Inflated on first use; the view getters below all go through it, so setContentView in
     * onCreate is what creates the layout.
     */
    private val binding by lazy { ActivityMetroStopTimesBinding.inflate(layoutInflater) }
    private val toolbar get() = binding.toolbar
    private val waitingTimesRv get() = binding.recyclerView
    private val incidentsFab get() = binding.floatingButton
    private val favoriteFab get() = binding.secondFloatingButton
    private val updateFab get() = binding.thirdFloatingButton
    private val waitingTimesWv get() = binding.webView
    private val waitingTimesProgressPb get() = binding.progressBar
    private val metroTimesDisclaimerTv get() = binding.titleText

    /**
     * Object exposed to page JavaScript under the name JsonViewer; it holds only the presenter so
     * parsed results can go straight to it.
     */
    class JsonBridge(private val presenter: MetroStopTimesPresenter) {
        @JavascriptInterface
        fun getJson(json: String) {

            Logger.debug("raw json: $json")

            // The map ignores its emitted value and uses the captured json. A Gson failure, or a
            // JSON null that leaves stopTimes null, throws inside map and arrives at onTimesError;
            // an empty array yields MetroTimesRequestData with an empty list.
            Single.just(json)
                .map { _ ->
                    val stopTimes =
                        Gson().fromJson<List<MetroLocalStopTime>>(json, object : TypeToken<List<MetroLocalStopTime>>() {}.type)
                    val stopTimesResponse = ArrayList<MetroStopTime>()

                    // Copies each parsed entry field for field into a MetroStopTime, keeping the
                    // order of the JSON array.
                    stopTimes.mapTo(stopTimesResponse) {
                        MetroStopTime(
                            it.stopCode,
                            it.stopName,
                            it.lineNumber,
                            it.senseName,
                            it.platform,
                            it.proxTrain,
                            it.nextTrain
                        )
                    }
                    MetroTimesRequestData(stopTimesResponse)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    presenter.onTimesLoaded(data)
                }, { e1 ->
                    presenter.onTimesError(e1)
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(toolbar)
    
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Null when the extra is missing; it is still passed to loadStop as is.
        val stopId: String? = intent?.getStringExtra("METRO_STOP_ID")

        waitingTimesRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        waitingTimesRv.adapter = adapter
        incidentsFab.setOnClickListener {
            presenter.onIncidentsClicked()
        }

        // All three buttons start hidden and appear only through the show*Fab callbacks.
        ViewUtils.hide(incidentsFab)

        favoriteFab.setOnClickListener {
            presenter.onFavoriteClicked()
        }

        ViewUtils.hide(favoriteFab)

        updateFab.setOnClickListener {
            presenter.onUpdateClicked()
        }

        ViewUtils.hide(updateFab)

        waitingTimesWv.webChromeClient = WebChromeClient()
        waitingTimesWv.webViewClient = StopWebViewClient()

        // Needed so the javascript: URL that StopWebViewClient loads can run and call the
        // JsonViewer bridge.
        waitingTimesWv.settings.javaScriptEnabled = true

        // Runs last, after every view and listener the presenter may call back into is set up.
        presenter.loadStop(stopId)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow closes the screen; other items return false without reaching
            // super.
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()

        // Only on a real exit, not when another screen merely covers this one, is the slide-out
        // animation applied.
        if (isFinishing) {
            overridePendingTransition(R.anim.stay, R.anim.slide_out_right)
        }
    }

    /**
     * Hands the base activity the same presenter instance used everywhere in this class.
     */
    override fun getPresenter(): ActivityPresenter = presenter

    override fun loadStopWebView(stopId: String) {
        // The page comes from interactor.timesUrl; the bridge name "JsonViewer" must match the
        // name used in the StopWebViewClient script.
        waitingTimesWv.loadUrl(interactor.timesUrl(stopId))
        waitingTimesWv.addJavascriptInterface(JsonBridge(presenter), "JsonViewer")
    }

    override fun setStopName(stopName: String) {
        supportActionBar?.title = stopName
    }

    override fun showTimes(items: List<List<MetroStopTime>>) {
        // Replaces the shown list in one call; each inner list is one row.
        adapter.updateItems(items)
    }

    override fun setFavoriteUnselected() {
        favoriteFab.setImageResource(R.drawable.ic_favorite_off)
    }

    override fun setFavoriteSelected() {
        favoriteFab.setImageResource(R.drawable.ic_favorite_on)
    }

    override fun showOptionsDialog() {
        // Positive, negative and neutral buttons map to onOptionOne, onOptionTwo and onOptionThree
        // in that order.
        MaterialDialog(this)
            .icon(null, AppCompatResources.getDrawable(this, R.drawable.ic_dialog_info) as Drawable)
            .title(R.string.lr_dialog_reload_stop_title, null)
            .message(R.string.cr_dialog_stop_reload_text, null, null)
            .positiveButton(R.string.ok_option, null) { presenter.onOptionOne() }
            .negativeButton(R.string.fm_use_metro_reload_two, null) { presenter.onOptionTwo() }
            .neutralButton(R.string.fm_use_metro_reload_three, null) { presenter.onOptionThree() }
            .show()
    }

    /**
     * Same retry action as showRetryDialog; only the message differs.
     */
    override fun showReloadDialog() {
        MaterialDialog(this)
            .message(R.string.lr_dialog_no_data_text, null, null)
            .positiveButton(R.string.lr_dialog_retry_positive, null) { presenter.onRetryClicked() }
            .show()
    }

    override fun showRetryDialog() {
        MaterialDialog(this)
            .message(R.string.no_info_text, null, null)
            .positiveButton(R.string.lr_dialog_retry_positive, null) { presenter.onRetryClicked() }
            .show()
    }

    /**
     * Only the OK button notifies the presenter; the later button just dismisses the dialog.
     */
    override fun showIncidentsDialog() {
        MaterialDialog(this)
            .icon(null, AppCompatResources.getDrawable(this, R.drawable.ic_dialog_alert) as Drawable)
            .title(R.string.incidents_title, null)
            .message(R.string.incidents_text, null, null)
            .positiveButton(R.string.ok_option, null) { presenter.onDialogAction() }
            .negativeButton(R.string.leter_option, null, null)
            .show()
    }

    override fun showStationElements(elementsList: List<MetroStationElementsReport>) {
        // The elements list is shown in a custom dialog view
        val dialog = (
            MaterialDialog(this)
                .icon(null, AppCompatResources.getDrawable(this, R.drawable.ic_dialog_info) as Drawable)
                .title(R.string.elements_title, null)
        ).customView(R.layout.dialog_metro_stations, null, false, false, false, false)
            .positiveButton(R.string.lr_dialog_retry_positive, null) { presenter.onRetryClicked() }

        // The RecyclerView is looked up inside the dialog's custom layout and bound before show,
        // so the list is already filled when the dialog appears.
        val elementsView = dialog.getCustomView().findViewById<RecyclerView>(R.id.incidentsview)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = StationElementsAdapter(elementsList)
        elementsView.layoutManager = layoutManager
        elementsView.adapter = adapter

        dialog.show()
    }

    override fun hideProgress() {
        // runOnUiThread runs at once on the main thread and otherwise posts, so methods wrapped
        // this way may be called from any thread; showProgress, hideIncidentsFab and hideUpdateFab
        // are not wrapped and need the main thread.
        runOnUiThread {
            ViewUtils.hide(waitingTimesProgressPb)
        }
    }

    override fun showProgress() {
        ViewUtils.show(waitingTimesProgressPb)
    }

    override fun showIncidentsFab() {
        runOnUiThread {
            ViewUtils.show(incidentsFab)
            // Landing animation lasting 500 ms, played right after the button is made visible.
            YoYo.with(Techniques.Landing)
                .duration(500).playOn(incidentsFab)
        }
    }

    override fun hideIncidentsFab() {
        ViewUtils.hide(incidentsFab)
    }

    override fun showFavoriteFab() {
        runOnUiThread {
            ViewUtils.show(favoriteFab)
            YoYo.with(Techniques.Landing)
                .duration(500).playOn(favoriteFab)
        }
    }

    override fun hideFavoriteFab() {
        runOnUiThread {
            ViewUtils.hide(favoriteFab)
        }
    }

    override fun showUpdateFab() {
        runOnUiThread {
            ViewUtils.show(updateFab)

            YoYo.with(Techniques.Landing)
                .duration(500).playOn(updateFab)
        }
    }

    override fun hideUpdateFab() {
        ViewUtils.hide(updateFab)
    }

    override fun showLoadError() {
        Toast.makeText(this, R.string.load_error, Toast.LENGTH_SHORT).show()
    }

    override fun showNetworkError() {
        // Uses the application context and a long duration, unlike the other toasts.
        Toast.makeText(applicationContext, resources.getString(R.string.network_error), Toast.LENGTH_LONG).show()
    }

    override fun showNoStopError() {
        Toast.makeText(this, R.string.no_stop_error, Toast.LENGTH_SHORT).show()
    }

    override fun showDisclaimer() {
        ViewUtils.show(metroTimesDisclaimerTv)
    }

    override fun showIncidents(metroIncidentsResponse: MetroIncidentsResponse) {
        // The incidents are not displayed: they are serialized to JSON and logged as an error,
        // wrapped in an exception whose message carries that JSON.
        val incidentJson = Gson().toJson(metroIncidentsResponse)
        val throwable = UnknownFormatConversionException(incidentJson)
        Logger.error(throwable.localizedMessage, throwable)
    }

    override fun openStore() {
        val appPackageName = packageName  // getPackageName() from Context or Activity object
        try {
            // Removes ".debug" wherever it occurs, e.g. a.b.debug becomes a.b, so the store query
            // uses the name without that suffix.
            val uri = Uri.parse("market://details?id=${appPackageName.replace(".debug", "")}")
            startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                // NO_HISTORY keeps the store screen out of the back stack once left; MULTIPLE_TASK
                // together with NEW_DOCUMENT opens it in its own task.
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            })
        } catch (anfe: ActivityNotFoundException) {
            val uri = Uri.parse("http://play.google.com/store/apps/details?id=${appPackageName.replace(".debug", "")}")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
