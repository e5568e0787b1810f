/*
 * Shows gas stations for a chosen fuel type and switches between a retry layout and a fragment
 * container that holds either a list or a map fragment. While the activity is started it collects
 * the view model's UI state and its navigation events. An Idle request shows the retry layout;
 * Loading or Success shows the fragment for the current screen mode. Toolbar, floating button and
 * retry button only forward user actions to the view model. Navigation events start Google Maps
 * driving navigation or the price history activity.
 */
package com.torravel.submodulegas.lib.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torravel.submodulegas.R
import com.torravel.submodulegas.databinding.ActivityGasStationsBinding
import com.torravel.submodulegas.domain.entities.FuelType
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.extensions.hide
import app.ui.extensions.removeRestoredFragments
import app.ui.extensions.show
import app.gasstation.ui.GasStationFormatter
import galridex.GasStationsListFragment
import galridex.GasStationsMapFragment
import app.gasstation.state.GasStationsNavigationEvent
import app.gasstation.state.GasStationsRequestState
import app.gasstation.state.GasStationsViewModel
import app.gasstation.state.Screen
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class GasStationsActivity: SimpleAdsActivity() {

    private lateinit var binding: ActivityGasStationsBinding

    private val viewModel: GasStationsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        removeRestoredFragments(savedInstanceState)
        binding = ActivityGasStationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set from the current state before collection starts, so the toolbar has a title on the
        // first frame; the state collector keeps it up to date afterwards.
        binding.toolbar.title = GasStationFormatter.getFuelTypeName(viewModel.uiState.value.selectedFuelType, this)
        // Only the fuel type action is handled; any other menu item throws
        // IllegalArgumentException.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_fuel_type -> {
                    showFuelTypePicker()
                    true
                }

                else -> throw IllegalArgumentException("Undefined menu item")
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        lifecycleScope.launch {
            // Both collectors are cancelled when the activity stops and relaunched when it starts
            // again. They run as separate child coroutines because each collect suspends for as
            // long as its flow is collected.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        when (state.requestState) {
                            GasStationsRequestState.Idle -> {
                                showContent()
                                hideFragmentContainer()
                            }

                            // Loading shares this branch, so the fragment for the current mode is
                            // shown while data loads, not only once it has arrived.
                            GasStationsRequestState.Loading, is GasStationsRequestState.Success -> {
                                hideContent()
                                showScreenMode(state.modeState)
                            }
                        }
                        // Refreshed on every emission, so a fuel type picked in the dialog reaches
                        // the title through the state flow.
                        binding.toolbar.title = GasStationFormatter.getFuelTypeName(viewModel.uiState.value.selectedFuelType, this@GasStationsActivity)
                    }
                }
                launch {
                    viewModel.navigationEvents.collect { event ->
                        val value = event?.getContentIfNotHandled()
                        // If the event is null or its content is null, the null branch runs and
                        // nothing happens.
                        when (value) {
                            is GasStationsNavigationEvent.OpenMap -> {
                                // For example, a location of lat 40.4 and lng -3.7 gives
                                // "google.navigation:q=40.4,-3.7&mode=d", which asks for driving
                                // directions to that point.
                                val navigationUri = ("google.navigation:"
                                        + "q=${value.location.lat},${value.location.lng}"
                                        + "&mode=d")
                                val gmmIntentUri = Uri.parse(navigationUri)
                                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                mapIntent.setPackage("com.google.android.apps.maps")
                                // The intent is pinned to the Maps package. If no app can handle
                                // it, the tap does nothing instead of throwing
                                // ActivityNotFoundException.
                                if (mapIntent.resolveActivity(packageManager) != null) {
                                    startActivity(mapIntent)
                                }
                            }

                            is GasStationsNavigationEvent.OpenPriceHistory -> {
                                openPriceHistory(value.stationId)
                            }

                            null -> Unit
                        }
                    }
                }
            }
        }

        binding.floatingButton.setOnClickListener {
            viewModel.toggleScreenMode()
        }

        binding.retryLayout.retryButton.setOnClickListener {
            viewModel.onRetryPressed()
        }
    }

    private fun showContent() {
        binding.retryLayout.root.show()
    }

    private fun hideContent() {
        binding.retryLayout.root.hide()
    }

    private fun hideFragmentContainer() {
        binding.fragmentContainer.hide()
    }

    /**
     * Shows the container, sets the button icon for the mode and makes exactly one mode fragment
     * visible, with fade animations.
     */
    private fun showScreenMode(screenMode: Screen) {
        binding.fragmentContainer.show()

        val drawableResId = when (screenMode) {
            Screen.ListScreen -> R.drawable.fab_icon_list_mode
            Screen.MapScreen -> R.drawable.fab_icon_map_mode
        }
        binding.floatingButton.setImageResource(drawableResId)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)

        // Hide any fragment but the one for this screen
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.isVisible && fragment.tag != screenMode.tag) {
                transaction.hide(fragment)
            }
        }

        // An existing fragment is found by its tag and reused, so switching back to a mode shows
        // the earlier instance and does not create a new one. Only the first visit adds a
        // fragment.
        var fragment = supportFragmentManager.findFragmentByTag(screenMode.tag)
        if (fragment == null) {
            fragment = fragment(screenMode)
            transaction.add(R.id.fragment_container, fragment, screenMode.tag)
        } else {
            transaction.show(fragment)
        }
        // Committed now, so the next state (a load finishing right after a tap) finds this
        // fragment by its tag instead of adding a second one.
        transaction.commitNow()
    }

    /**
     * Builds the fragment for a mode. It is only called when no fragment with that mode's tag
     * exists yet.
     */
    private fun fragment(screen: Screen): Fragment {
        return when (screen) {
            Screen.ListScreen -> GasStationsListFragment.factory()
            Screen.MapScreen -> GasStationsMapFragment.create()
        }
    }

    /**
     * Opens a single-choice dialog of fuel types. The order of the list fixes both the labels and
     * the index that maps a tapped row back to a type.
     */
    private fun showFuelTypePicker() {
        val current = viewModel.uiState.value.selectedFuelType
        val items = listOf(
            FuelType.Unleaded95, FuelType.Unleaded98, FuelType.DieselA,
            FuelType.DieselB, FuelType.DieselPremium, FuelType.CompressedNaturalGas,
            FuelType.LiquidNaturalGas, FuelType.LiquidPetrolGasses, FuelType.BioDiesel,
            FuelType.BioEthanol
        )
        val names = items.map { GasStationFormatter.getFuelTypeName(it, this) }.toTypedArray()
        // If the current type is not in the list, indexOf returns -1 and no row starts checked.
        val checkedItem = items.indexOf(current)
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.fuel_type_dialog_title)
            .setSingleChoiceItems(names, checkedItem) { d, which ->
                viewModel.changeChosenFuelType(items[which])
                // Closes the dialog right after one choice; the new title arrives through the
                // state flow.
                d.dismiss()
            }
            .show()
    }

    /**
     * Opens the price history screen for the station id carried by the navigation event.
     */
    private fun openPriceHistory(stationId: String) {
        GasPricesHistoricActivity.start(this, stationId)
    }

    companion object
}
