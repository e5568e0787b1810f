/*
 * Lets the user pick a stop for a newly placed InterBus home-screen widget. onCreate reads the
 * widget id from the launching intent, sets a cancelled result and wires an autocomplete field
 * through an AutoCompleteController. The field stays disabled until the ConfigViewModel state
 * reports loaded stops, which showStops hands to the controller. Picking a stop saves an
 * InterBusWidget keyed by the widget id, refreshes that widget, returns RESULT_OK with the id and
 * closes. A Finished state instead shows a toast and closes with the cancelled result still set.
 */
package com.alrofen.transit.interbus.lib.ui

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.interbus.R
import com.alrofen.transit.interbus.domain.entities.InterBusWidget
import com.alrofen.transit.interbus.lib.ui.widget.InterBusWidgetProvider
import com.alrofen.transit.shared.mvp.domain.entities.core.UiStop
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import preferences.InterBusWidgetUserDefaults
import viewmodel.ConfigViewModel
import app.config.LineColors
import app.ui.extensions.dpToPx
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.transit.ui.AutoCompleteController
import app.transit.ui.AutocompleteConfigurer

internal class InterBusWidgetConfigActivity : SimpleAdsActivity(), AutocompleteConfigurer<UiStop> {

    override fun getPresenter(): ActivityPresenter? = null // we do not need a presenter for this

    /**
     * Set once in onCreate from EXTRA_APPWIDGET_ID, falling back to
     * AppWidgetManager.INVALID_APPWIDGET_ID when the extra is absent. The same value keys the
     * saved InterBusWidget and is echoed back in the result intent; outside code can read it but
     * not change it.
     */
    var appWidgetId: Int = 0
        private set
    private val lineColorMapper = LineColors
    private val viewModel: ConfigViewModel by viewModel()
    private val widgetRepository: InterBusWidgetUserDefaults by inject()

    private val suggestionsHelper = AutoCompleteController<UiStop>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_interbus_widget_config)

        // make sure that if the activity stopped, the status is returned as RESULT_CANCELED
        setResult(RESULT_CANCELED)

        setSupportActionBar(findViewById(R.id.materialToolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Find the widget id from the intent.
        val intent = intent
        // The !! throws if the activity is started with no extras bundle at all, so a launching
        // intent must carry one.
        val extras = intent.extras!!
        appWidgetId = extras.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
        )

        // disable the stops input until we load all stops
        findViewById<TextInputLayout>(R.id.textInputLayout).isEnabled = false
        // The view mapper runs for each suggestion row and clears the chip group before adding
        // chips, so chips left in a row from an earlier stop are not kept alongside the new ones.
        configureComposedAutocompleteTextView(
            context = this,
            autoCompleteTextView = findViewById(R.id.autoCompleteText),
            failMessage = getString(R.string.interbus_pick_stop),
            layoutRes = R.layout.autocomplete_interbus_stop_info,
            viewMapper = { v, i ->
                v.findViewById<TextView>(R.id.towardsTextView).text = i.stop.description
                v.findViewById<TextView>(R.id.lineNameTextView).text = i.stop.humanId

                v.findViewById<ChipGroup>(R.id.linesChipGroup).removeAllViews()
                for (line in i.linesMap.values.toList()) {
                    // Each line in the stop's linesMap gets its own chip, so a stop served by
                    // three lines shows three chips.
                    val chip = Chip(
                        this@InterBusWidgetConfigActivity,
                        null, R.attr.a
                    )
                    chip.isClickable = false
                    // The chip colour is looked up in LineColors by the line's humanId, and that
                    // same humanId becomes the chip label.
                    chip.setChipBackgroundColorResource(lineColorMapper.colorResOf(line.humanId))

                    // Chip height is fixed at 20dp, converted to pixels for this activity's
                    // display.
                    chip.layoutParams = ChipGroup.LayoutParams(
                        ChipGroup.LayoutParams.WRAP_CONTENT,
                        dpToPx(this@InterBusWidgetConfigActivity, 20f)
                    )
                    chip.text = line.humanId
                    v.findViewById<ChipGroup>(R.id.linesChipGroup).addView(chip)
                }
                v
            },
            toStringConverter = { it.stop.humanId + " - " + it.stop.description },
            onClickAction = {
                widgetRepository.save(
                    InterBusWidget(
                        appWidgetId,
                        it.stop.id,
                        it.stop.humanId,
                        it.stop.description
                    )
                )
                InterBusWidgetProvider.updateWidget(
                    this@InterBusWidgetConfigActivity,
                    appWidgetId,
                    widgetRepository
                )

                val result = Intent().apply { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId) }
                // Return the configured widget id
                setResult(RESULT_OK, result)
                // close the activity
                finish()
            },
        )

        // The state observer is bound to this activity's lifecycle, so state changes only reach
        // onViewModelState while the activity is active.
        viewModel.state.observe(this, Observer {
            onViewModelState(it)
        })
    }

    /**
     * Loaded turns the stop list into an array for showStops and then re-enables the input
     * disabled in onCreate. Finished closes without a stop being chosen, so the RESULT_CANCELED
     * set at the start of onCreate is what the caller receives. The exhaustive call makes the when
     * handle every State subtype.
     */
    private fun onViewModelState(it: ConfigViewModel.State) {
        when (it) {
            is ConfigViewModel.State.Loaded -> {
                // Show the loaded stops in the autocomplete view and enable the input
                showStops(it.stops.toTypedArray())
                findViewById<TextInputLayout>(R.id.textInputLayout).isEnabled = true
            }
            ConfigViewModel.State.Finished -> {
                // Show a message and close the activity
                Toast.makeText(this, R.string.interbus_widget_no_stops, Toast.LENGTH_SHORT).show()
                finish()
            }
        }.exhaustive
    }

    /**
     * Forwards every argument unchanged to the AutoCompleteController. onCreate does not pass a
     * comparator, so it takes whatever default the interface declares.
     */
    override fun configureComposedAutocompleteTextView(
        context: Context,
        autoCompleteTextView: AutoCompleteTextView,
        failMessage: String,
        layoutRes: Int,
        viewMapper: (View, UiStop) -> View,
        toStringConverter: (UiStop) -> String,
        onClickAction: (UiStop) -> Unit,
        comparator: Comparator<UiStop>?
    ) {
        suggestionsHelper.configureComposedAutocompleteTextView(
            context,
            autoCompleteTextView,
            failMessage,
            layoutRes,
            viewMapper,
            toStringConverter,
            onClickAction,
            comparator
        )
    }

    /**
     * Hands the stops to the same controller that configured the field, which is how the
     * suggestions reach the list once the Loaded state arrives.
     */
    fun showStops(items: Array<UiStop>) {
        suggestionsHelper.setItems(items)
    }
}
