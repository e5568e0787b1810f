/*
 * Configuration screen for a real-time home-screen widget, where the user picks one stop from an
 * autocomplete list. onCreate first sets a cancelled result, reads the widget id and wires the
 * autocomplete through AutoCompleteController. onFirstResume asks the presenter to load stops,
 * which come back through showStops and are handed to the controller. Picking a stop calls the
 * presenter's addStopToWidget with the widget id. showStopDetail, the view callback that receives
 * an id and a stop, configures the widget, returns RESULT_OK and finishes.
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Toast
import app.transit.ui.AutoCompleteController
import app.transit.ui.AutocompleteConfigurer
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.databinding.ActivityLorlazoRealTimeWidgetConfigurationBinding
import com.alrofen.transit.lorlazo.databinding.AutocompleteRealtimeBinding
import com.alrofen.transit.lorlazo.lib.ui.widget.LorlazoRealTimeWidgetProvider
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import app.ui.extensions.showLineBadgesHighlightingN
import logging.Log2
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import lorlazo.presenter.LorlazoStopPresenter

class LorlazoRealTimeWidgetConfigurationActivity : SimpleAdsActivity(),
    AutocompleteConfigurer<StopInfo>, LorlazoStopPresenter.LorlazoStopView {

    private lateinit var binding: ActivityLorlazoRealTimeWidgetConfigurationBinding
    /**
     * Both the autocomplete setup and the item list go through this one controller instance.
     */
    private val autoCompleteController = AutoCompleteController<StopInfo>()
    /**
     * Koin resolves the presenter lazily on first use, passing this activity as its parameter.
     */
    val stopPresenter by inject<LorlazoStopPresenter> { parametersOf(this) }
    override fun getPresenter(): BasePresenter = stopPresenter

    /**
     * The widget is configured before the result is set. The result carries EXTRA_APPWIDGET_ID
     * because the widget host reads the id from it.
     */
    override fun showStopDetail(appWidgetId: Int, stopInfo: StopInfo) {
        LorlazoRealTimeWidgetProvider.configureWidget(this, appWidgetId, stopInfo)

        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }

    override fun configureComposedAutocompleteTextView(
        context: Context,
        autoCompleteTextView: AutoCompleteTextView,
        failMessage: String,
        resourceId: Int,
        viewMapper: (View, StopInfo) -> View,
        toStringConverter: (StopInfo) -> String,
        onClickAction: (StopInfo) -> Unit,
        comparator: Comparator<StopInfo>?
    ) {
        autoCompleteController.configureComposedAutocompleteTextView(
            context,
            autoCompleteTextView,
            failMessage,
            resourceId,
            viewMapper,
            toStringConverter,
            onClickAction,
            comparator
        )
    }

    override fun showStops(stops: List<StopInfo>) {
        // The controller takes an array, so the presenter's list is converted here.
        setStops(stops.toTypedArray())
    }

    override fun onFirstResume() {
        stopPresenter.loadStops()
    }

    fun setStops(items: Array<StopInfo>) {
        autoCompleteController.setItems(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLorlazoRealTimeWidgetConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set first, so that leaving by back or by the invalid-id path below reports cancelled to
        // the widget host.
        setResult(RESULT_CANCELED)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Both missing extras and a missing key resolve to INVALID_APPWIDGET_ID.
        val appWidgetId = intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // An invalid id is shown to the user, logged as a warning, and the screen is finished.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Toast.makeText(this, "Invalid AppWidgetId", Toast.LENGTH_SHORT).show()
            Log2.logWarn("Invalid AppWidgetId", IllegalArgumentException("Invalid AppWidgetId"))
            finish()
        }

        configureComposedAutocompleteTextView(
            context = this,
            autoCompleteTextView = binding.autoCompleteText,
            failMessage = getString(R.string.autocomplete_fail_message),
            resourceId = R.layout.autocomplete_realtime,
            viewMapper = { view, item ->
                AutocompleteRealtimeBinding.bind(view).run {
                    // Each suggestion shows the stop description on the first line. The second
                    // line shows badges for the stop's line ids.
                    firstText.text = item.description
                    this@LorlazoRealTimeWidgetConfigurationActivity.showLineBadgesHighlightingN(
                        item.lineIds,
                        secondText,
                        R.color.autocomplete_line_badge
                    )
                }
                view
            },
            toStringConverter = { item -> item.description },
            onClickAction = {
                stopPresenter.addStopToWidget(it, appWidgetId)
            }
        )

        // Focusing the field and asking for the soft keyboard lets the user start typing right
        // away. SHOW_IMPLICIT marks the request as implicit rather than forced.
        binding.autoCompleteText.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            binding.autoCompleteText,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
