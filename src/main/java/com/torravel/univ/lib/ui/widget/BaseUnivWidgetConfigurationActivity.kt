/*
 * Configures a home-screen app widget: the screen loads stops for one agency and type, lets the
 * user name the widget and pick a stop, and on a valid submit draws the widget and returns its id
 * to the host. Subclasses supply the agency and type, which parameterize the view model and map
 * overlay, and the widget provider class used for rendering. The view model's state flow moves the
 * screen between loading, retry and input fields. Its one-shot events report validation errors or
 * carry the finished widget to saveWidget. The result stays RESULT_CANCELED unless saveWidget
 * runs.
 */
package com.torravel.univ.lib.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.lifecycle.lifecycleScope
import com.torravel.univ.R
import com.torravel.univ.databinding.ActivityUnivWidgetConfigurationBinding
import com.torravel.univ.databinding.AutocompleteUnivUiStopFavoriteBinding
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.domain.entities.UnivUserWidget
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.databinding.SharedRetryBinding
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.transit.TransitConfigSource
import app.transit.ui.AutoCompleteController
import app.transit.ui.AutocompleteConfigurer
import app.transit.ui.RetryController
import app.ui.extensions.dpToPx
import app.ui.extensions.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.show
import logging.Log2
import livedata.ObserverAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.favorites.UnivWidgetConfigurationViewModel
import app.favorites.UnivWidgetConfigurationViewModel.Event
import app.favorites.UnivWidgetConfigurationViewModel.UiState
import app.widget.WidgetRenderer
import java.util.Comparator

abstract class BaseUnivWidgetConfigurationActivity : SimpleAdsActivity(), AutocompleteConfigurer<UnivUiStop> {
    private lateinit var binding: ActivityUnivWidgetConfigurationBinding
    private lateinit var retryBinding: SharedRetryBinding
    private val stopAdapter = AutoCompleteController<UnivUiStop>()
    private val loadingController = RetryController()
    /**
     * Built lazily with getAgencyAndType(), so the subclass value is read on first access, which
     * is the viewModel::reload reference in onCreate.
     */
    private val viewModel: UnivWidgetConfigurationViewModel by viewModel { parametersOf(getAgencyAndType()) }
    private val favoriteRepository: TransitConfigSource by inject()
    /**
     * Holds -1 only until onCreate replaces it with the intent extra or INVALID_APPWIDGET_ID.
     */
    private var widgetId: Int = -1
    /**
     * Returns null because screen state comes from the view model instead.
     */
    override fun getPresenter(): BasePresenter? = null

    /**
     * Passed to WidgetRenderer as the target provider when the widget is saved.
     */
    abstract fun getWidgetClass(): Class<*>

    abstract fun getAgencyAndType(): UnivAgencyAndType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnivWidgetConfigurationBinding.inflate(layoutInflater)
        // The retry views are bound from the same root view, so they must be part of this
        // activity's layout.
        retryBinding = SharedRetryBinding.bind(binding.root)
        setupRetry(retryBinding, viewModel::reload)

        setContentView(binding.root)

        // Setting cancelled first means a back press or any exit before saveWidget tells the host
        // not to add the widget.
        setResult(RESULT_CANCELED)

        // A missing extras bundle and a missing key both give INVALID_APPWIDGET_ID.
        widgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        Log2.i("BaseUnivWidgetConfigurationActivity appWidgetId: $widgetId")

        // Collects the screen state within the activity's lifecycle scope once it is created, so
        // stops already loaded reach the autocomplete only after it is configured below
        lifecycleScope.launchWhenCreated {
            viewModel.state.collect { state ->
                when (state) {
                    // Loading hides the input fields; Idle is treated as a failed load and offers
                    // retry; Success shows the fields and fills the autocomplete.
                    UiState.Loading -> {
                        showLoading()
                    }

                    UiState.Idle -> {
                        showError()
                    }

                    is UiState.Success -> {
                        showStops(state.uiStops)
                    }
                }.exhaustive
            }
        }

        // Events come from createWidget: empty name, no chosen stop, or a widget that passed
        // validation.
        viewModel.events.observe(this, ObserverAdapter { event ->
            when (event) {
                Event.EmptyName -> {
                    // The error stays visible until the text watcher below sees non-blank input.
                    binding.inputLayout.error = getString(R.string.widget_name_empty_error)
                }
                Event.NoUiStop -> {
                    binding.secondInputLayout.error = getString(R.string.widget_stop_empty_error)
                }
                is Event.CreateWidget -> {
                    saveWidget(event.widget)
                }
            }.exhaustive
        })

        configureComposedAutocompleteTextView(
            context = this,
            autoCompleteTextView = binding.favAcet,
            failMessage = getString(R.string.widget_stop_empty_error),
            itemLayoutRes = R.layout.autocomplete_univ_ui_stop_favorite,
            viewMapper = { view, uiStop ->
                val itemBinding = AutocompleteUnivUiStopFavoriteBinding.bind(view)
                val mapOverlay = favoriteRepository.getMapOverlay(uiStop.config)

                if (mapOverlay.isFavorite) {
                    // The stop name and its separator appear only for favorites; the caption
                    // always shows the humanId.
                    itemBinding.humanIdTv.text = uiStop.stop.name
                    itemBinding.humanIdTv.show()
                    itemBinding.firstSeparatorTv.show()
                } else {
                    itemBinding.humanIdTv.hide()
                    itemBinding.firstSeparatorTv.hide()
                }
                itemBinding.captionTextView.text = uiStop.stop.humanId

                itemBinding.chipGroup.removeAllViews()
                uiStop.routes.forEach { route ->
                    val routeColor = mapOverlay.routeColor()(route)
                    // Chips are rebuilt on every bind because the chip group is cleared first, so
                    // a reused row view never keeps another stop's routes.
                    val chip = Chip(view.context, null, R.attr.univRouteChipStyle).apply {
                        isClickable = false

                        // The overlay's route color is used without a leading '#', so "FF0000"
                        // becomes "#FF0000"; a malformed value makes Color.parseColor throw.
                        chipBackgroundColor = ColorStateList.valueOf(Color.parseColor("#$routeColor"))

                        // Every chip gets a fixed height of 20dp converted to pixels.
                        val chipHeight = dpToPx(view.context, 20f)

                        layoutParams = ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, chipHeight)
                        text = route.humanId
                    }

                    itemBinding.chipGroup.addView(chip)
                }
                itemBinding.iconImageView.setImageResource(mapOverlay.iconRes())

                view
            },
            toStringConverter = { item -> "${item.stop.name} - ${item.stop.humanId}" },
            onClickAction = { item ->
                hideKeyboard(this)
                binding.secondInputLayout.isErrorEnabled = false
                viewModel.setUiStop(item)
            }
        )
        binding.customNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only non-blank text clears the error; clearing the field does not bring the
                // error back until the next submit.
                if (!s.isNullOrBlank()) {
                    binding.inputLayout.isErrorEnabled = false
                }
            }
        })

        binding.favAcet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrBlank()) {
                    binding.secondInputLayout.isErrorEnabled = false
                }
            }
        })

        // Submitting only asks the view model to validate; success arrives later as a CreateWidget
        // event.
        binding.submitButton.setOnClickListener { onSaveClick(it) }
    }

    /**
     * Open so subclasses can change how retry is wired; the default binds the retry controller to
     * reload.
     */
    open fun setupRetry(binding: SharedRetryBinding, onRetryPressedAction: () -> Unit) {
        loadingController.bind(binding, onRetryPressedAction)
    }

    /**
     * Both loading hooks only hide retry; subclasses may override them to add behaviour.
     */
    open fun beginLoading() {
        loadingController.hideRetry()
    }

    /**
     * Replaces the whole autocomplete item set with the loaded stops.
     */
    open fun setStops(items: Array<UnivUiStop>) {
        stopAdapter.setItems(items)
    }

    open fun endLoading() {
        loadingController.hideRetry()
    }

    override fun configureComposedAutocompleteTextView(
        context: Context,
        autoCompleteTextView: AutoCompleteTextView,
        failMessage: String,
        itemLayoutRes: Int,
        viewMapper: (View, UnivUiStop) -> View,
        toStringConverter: (UnivUiStop) -> String,
        onClickAction: (UnivUiStop) -> Unit,
        comparator: Comparator<UnivUiStop>?
    ) {
        // Delegates to stopAdapter, so the same controller that setStops fills also renders rows
        // and handles item clicks.
        stopAdapter.configureComposedAutocompleteTextView(context, autoCompleteTextView, failMessage, itemLayoutRes, viewMapper, toStringConverter, onClickAction, comparator)
    }

    private fun showLoading() {
        beginLoading()
        binding.progressCpi.show()
        binding.fieldsRootLl.hide()
    }

    private fun showError() {
        // Retry is shown and both the progress indicator and fields are hidden, so the retry
        // action is the only way forward.
        loadingController.showRetry()
        binding.progressCpi.hide()
        binding.fieldsRootLl.hide()
    }

    private fun showStops(stops: List<UnivUiStop>) {
        endLoading()
        binding.progressCpi.hide()
        binding.fieldsRootLl.show()
        // Converts the list to an array because setStops takes an array.
        setStops(stops.toTypedArray())
    }

    private fun saveWidget(nextWidget: UnivUserWidget) {
        // The widget is drawn before the result is set, so it already has content when the host
        // places it.
        WidgetRenderer.renderInitialState(
            context = this@BaseUnivWidgetConfigurationActivity,
            widget = nextWidget,
            targetProvider = getWidgetClass(),
            configurationFeatures = favoriteRepository.getMapOverlay(getAgencyAndType())
        )

        // The result intent carries the widget id, as the app widget host expects from a
        // configuration activity.
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(RESULT_OK, resultValue)

        finish()
    }

    private fun onSaveClick(view: View) {
        // The raw name text is sent unchecked; the view model decides whether it is empty.
        viewModel.createWidget(
            name = binding.customNameEt.text.toString(),
            appWidgetId = widgetId
        )
    }
}
