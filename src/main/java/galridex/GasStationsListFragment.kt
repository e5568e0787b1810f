/*
 * Renders the shared GasStationsViewModel's uiState as a station list. Adapter callbacks go
 * straight to view-model actions, and each collected state's request phase decides between showing
 * the loading indicator and submitting a new station list with the state's fuel type and selected
 * station.
 */
package galridex

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.gasstation.state.GasStationsRequestState
import app.gasstation.state.GasStationsViewModel
import app.gasstation.ui2.GasStationAdapter
import app.ui.extensions.hide
import app.ui.extensions.show
import com.alrofen.transit.shared.lib.ui.ViewBindingFragment
import com.torravel.submodulegas.databinding.FragmentGasStationsListBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * List mode of the stations screen: the stations of the screen's state, the selected one scrolled to, with
 * buttons that open its price history, show it on the map and navigate to it.
 */
class GasStationsListFragment : ViewBindingFragment<FragmentGasStationsListBinding>(
    FragmentGasStationsListBinding::class
) {

    /**
     * Koin's sharedViewModel scopes this to the activity, so fragments of the same activity share
     * this state.
     */
    private val viewModel: GasStationsViewModel by sharedViewModel()

    companion object {
        fun factory(): GasStationsListFragment = GasStationsListFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same layout manager goes to both the list and the adapter.
        val layoutManager = LinearLayoutManager(requireContext())
        val adapter = GasStationAdapter(
            layoutManager = layoutManager,
            onStationSelected = viewModel::toggleSelectedGasStation,
            onLocationPressed = { viewModel.selectGasStationById(it.stationId) },
            onNavigatePressed = viewModel::navigateToGasStationLocation,
            onHistoricPressed = viewModel::openGasStationDetails,
            onFavoritePressed = {},
            context = requireContext()
        )
        binding.stationsRecyclerView.layoutManager = layoutManager
        binding.stationsRecyclerView.adapter = adapter
        // Retry only asks the view model; the resulting state comes back through uiState.
        binding.retryLayout.retryButton.setOnClickListener { viewModel.onRetryPressed() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the view returns, so no UI work
            // runs while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    when (val requestState = state.requestState) {
                        GasStationsRequestState.Loading -> binding.loadingIndicator.show()
                        is GasStationsRequestState.Success -> {
                            // The indicator is hidden only after the stations are submitted.
                            adapter.submitStations(requestState.gasStations, state.selectedFuelType, state.selectedStationId)
                            binding.loadingIndicator.hide()
                        }
                        GasStationsRequestState.Idle -> binding.loadingIndicator.hide()
                    }
                }
            }
        }
    }
}
