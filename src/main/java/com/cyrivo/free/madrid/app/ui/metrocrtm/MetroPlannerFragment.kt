/*
 * Plans a route between two stations. Each Ready state from MetroPlannerViewModel supplies the
 * stop list, which fills both autocomplete fields, and any computed directions, which fill the
 * header and the step list. Loading and Idle only switch the progress bar and the retry group.
 * Picking a suggestion in either field stores the origin or destination, and once both are set,
 * each pick asks the view model for a route. The state is collected only while the view is at
 * least STARTED.
 */
package com.cyrivo.free.madrid.app.ui.metrocrtm

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.directions2.DirectionsAdapter
import app.directions2.showRoute
import app.metro.planner.MetroPlannerViewModel
import app.metro.planner.MetroPlannerViewModel.UiState
import app.routing.Place2
import app.routing.UiDirections
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.alrofen.transit.shared.lib.ui.ViewBindingFragment
import com.cyrivo.free.madrid.databinding.FragmentMetroPlannerBinding
import com.torravel.univ.domain.entities.UnivUiStop
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The metro planner tab: the station to leave from and the one to go to are picked from the metro and light-rail
 * stops, and the route between them is listed step by step under its time and distance.
 */
class MetroPlannerFragment :
    ViewBindingFragment<FragmentMetroPlannerBinding>(FragmentMetroPlannerBinding::class) {

    companion object {
        fun create() = MetroPlannerFragment()
    }

    /** A stop as the suggestion lists show it: by its name. */
    private class StopChoice(val uiStop: UnivUiStop) {
        /**
         * ArrayAdapter shows and filters items by toString, so typed text is matched against stop
         * names.
         */
        override fun toString() = uiStop.stop.name
    }

    private val viewModel by viewModel<MetroPlannerViewModel>()
    private val directionsAdapter = DirectionsAdapter()
    /**
     * The stop list last handed to the two adapters, kept so that an unchanged list doesn't
     * rebuild them.
     */
    private var stopsShown: List<UnivUiStop>? = null
    private var origin: UnivUiStop? = null
    private var destination: UnivUiStop? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toc.layoutManager = LinearLayoutManager(requireContext())
        binding.toc.adapter = directionsAdapter
        binding.retry.retryButton.setOnClickListener { viewModel.retryLoadStops() }
        // The cast holds because both adapters are built only from StopChoice items.
        binding.fromTxt.setOnItemClickListener { parent, _, position, _ ->
            origin = (parent.getItemAtPosition(position) as StopChoice).uiStop
            requestRoute()
        }
        binding.toTxt.setOnItemClickListener { parent, _, position, _ ->
            destination = (parent.getItemAtPosition(position) as StopChoice).uiStop
            requestRoute()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { showState(it) }
            }
        }
    }

    private fun requestRoute() {
        // Nothing is requested until both ends are picked; after that, changing either one asks
        // again.
        val from = origin ?: return
        val to = destination ?: return
        viewModel.onRouteRequested(from, to)
    }

    private fun showState(state: UiState) {
        when (state) {
            UiState.Loading -> {
                binding.fragmentProgress.visible()
                binding.retry.retryGroup.gone()
            }
            UiState.Idle -> {
                binding.fragmentProgress.gone()
                // Idle shows the retry group, whose button reloads the stops.
                binding.retry.retryGroup.visible()
            }
            is UiState.Ready -> {
                binding.retry.retryGroup.gone()
                // The same progress bar marks a route being computed while the stop fields stay
                // usable.
                if (state.isLoadingRoute) binding.fragmentProgress.visible() else binding.fragmentProgress.gone()
                // Compared by equality, so a new emission with the same stops keeps the adapters
                // and any open dropdown.
                if (stopsShown != state.allUiStops) {
                    stopsShown = state.allUiStops
                    val choices = state.allUiStops.map { StopChoice(it) }
                    binding.fromTxt.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, choices))
                    binding.toTxt.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, choices))
                }
                val directions = state.uiDirections
                // With no directions, the old steps are cleared and the help text replaces the
                // route header.
                if (directions == null) {
                    directionsAdapter.clear()
                    binding.plannerHeader.root.gone()
                    binding.tvHelpPlanner.visible()
                } else {
                    showDirections(directions)
                }
            }
        }
    }

    private fun showDirections(directions: UiDirections) {
        binding.tvHelpPlanner.gone()
        binding.plannerHeader.root.visible()
        // nameOf turns each Place2 into the text the header shows.
        binding.plannerHeader.showRoute(directions, ::nameOf)
        directionsAdapter.submitDirections(directions)
    }

    private fun nameOf(place: Place2) = when (place) {
        is Place2.Name -> place.name
        // MyLocation has no name, so it shows as empty text.
        Place2.MyLocation -> ""
    }
}
