/*
 * Shows the Metro maps in a two-column grid and opens the chosen one as a full-screen static
 * image. The view model sends the map list and a one-shot navigation request through a single
 * state flow. The fragment renders the list, and when a request appears it opens the viewer and
 * then asks the view model to clear the request. The adapter and its swipe callback report user
 * actions to that same view model.
 */
package com.cyrivo.free.madrid.app.ui.metrocrtm

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.Analytics
import app.metro.planner.MetroMapsViewModel
import cleanlist.DragSwipeCallback
import cleanlist.FavoritesAdapter
import com.alrofen.transit.shared.lib.ui.ViewBindingFragment
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.GenericStaticMapActivity
import com.cyrivo.free.madrid.app.ui.holders.MetroMapHolder
import com.cyrivo.free.madrid.databinding.FragmentMetroCrtmMapsBinding
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroMap
import decoration.ItemOffset
import diffing.MetroMapDiffCallback
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that hosts the grid of Metro maps (Schematic, Geographic, South, West, Touristic).
 *
 * Map data and navigation requests come from [MetroMapsViewModel]; this fragment sets up the
 * views, wires the adapter, observes state and opens the selected map.
 */
class MetroMapsFragment :
    ViewBindingFragment<FragmentMetroCrtmMapsBinding>(FragmentMetroCrtmMapsBinding::class) {
    companion object {
        /** Creates a new [MetroMapsFragment] instance. */
        fun create() = MetroMapsFragment()
    }

    /**
     * Resolved through Koin and passed to the adapter and swipe callback, so list actions and
     * state come from one instance.
     */
    private val viewModel by viewModel<MetroMapsViewModel>()

    /**
     * Lazy, so it is built on first use in onViewCreated and kept on the fragment; a recreated
     * view reattaches this same adapter.
     */
    private val adapter: FavoritesAdapter<MetroMap, MetroMapHolder> by lazy {
        FavoritesAdapter<MetroMap, MetroMapHolder>(
            R.layout.item_metro_map,
            MetroMapHolder::class.java,
            viewModel,
            MetroMapDiffCallback(),
        ).apply {
            // Drag reordering is off and swipes in both directions are on, with swipe events going
            // to the view model.
            setDragSwipeCallback(DragSwipeCallback(viewModel, isDragEnabled = false, isLeftSwipeEnabled = true, isRightSwipeEnabled = true))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(ItemOffset(context, 4))
            adapter = this@MetroMapsFragment.adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // State is collected only while the view is at least STARTED, so a navigation request
            // is not handled while the fragment is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.stateFlow.collect { state ->
                        if (state.maps.isNotEmpty()) {
                            adapter.setItems(state.maps)
                        }
                        state.navigateToMapEvent?.let { map ->
                            launchMapActivity(map)
                            // Clearing after launching stops the same request from reopening the
                            // viewer on a later emission or when collection restarts.
                            viewModel.clearNavigation()
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the request and opens the static-map viewer [GenericStaticMapActivity] for the given [map].
     */
    private fun launchMapActivity(map: MetroMap) {
        Analytics.logEventWithParam("metro_map_request", map.name)
        val assetPath =
            when (map) {
                MetroMap.SCHEMATIC -> "PlanoEsquematico_06022024_3000.webp"
                MetroMap.GEOGRAPHIC -> "MetroGeografico_03022022_2800.webp"
                MetroMap.SOUTH -> "MetroSur_08052018_3000.webp"
                MetroMap.WEST -> "MetroOeste_08052018_3000.webp"
                MetroMap.TOURISTIC -> "PlanoTuristico_06022024_4000.webp"
            }
        val intent = Intent(context, GenericStaticMapActivity::class.java)
        intent.putExtra(GenericStaticMapActivity.getExtraAssetPath(), assetPath)
        // If the viewer is already on top, it is reused instead of stacking a second copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        requireContext().startActivity(intent)
    }
}
