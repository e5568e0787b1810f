/*
 * Loads all regional-agency stops once and feeds them to the search field's suggestions, then
 * follows the user's favourites stream and lists only the stops whose ids it contains. Favourite
 * rows and search picks both go through openStop. The favourites flow is collected in the view's
 * lifecycle scope, so each emission redraws the list until the view is destroyed.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.reorder.ItemsListener
import app.reorder.NoOpItemsListener
import app.transit.FavoritesRepository
import app.transit.TransitDataSource
import app.transit.domain.AuthRepository
import app.transit.ui.AutoCompleteController
import app.ui.extensions.gone
import app.ui.extensions.visible
import cleanlist.FavoritesAdapter
import cleanlist.IdentityItemCallback
import com.alrofen.transit.interbus.R
import com.alrofen.transit.interbus.databinding.FragmentInterbusVelvaRixBinding
import com.alrofen.transit.interbus.lib.ui.InterBusStopLineTimesActivity
import com.alrofen.transit.interbus.lib.ui.viewholder.InterBusStopInfoHolder
import com.alrofen.transit.shared.mvp.domain.entities.core.UiStop
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import result.Success
import viewmodel.toUiStop

/** The user's favourite interurban stops, and a search over all stops; a stop opens its arrivals. */
class InterBusStopFavoritesFragment : Fragment(), ItemsListener by NoOpItemsListener() {
    companion object {
        fun newInstance() = InterBusStopFavoritesFragment()
    }

    private val staticDataProvider: TransitDataSource by inject()
    private val favoritesProvider: FavoritesRepository by inject()
    private val authenticator: AuthRepository by inject()
    private val adapter = FavoritesAdapter(R.layout.d, InterBusStopInfoHolder::class.java, this, IdentityItemCallback<UiStop>())
    private val search = AutoCompleteController<UiStop>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInterbusVelvaRixBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Suggestions use the same row holder as the list and are labelled "humanId -
        // description", e.g. "123 - Main St"; picking one opens that stop.
        search.configureComposedAutocompleteTextView(
            requireContext(), binding.autoCompleteText, getString(R.string.interbus_pick_stop), R.layout.d,
            { view, stop -> InterBusStopInfoHolder(view).also { it.fillWithData(stop) }.itemView },
            { it.stop.humanId + " - " + it.stop.description },
            { openStop(it) }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            val stops = staticDataProvider.fetchStops(AppDependencies.crtmAgency)
            // If the stops can't be fetched, favourites are never observed and the search has no
            // items.
            if (stops !is Success) return@launch
            val uiStops = stops.value.map { it.toUiStop() }
            search.setItems(uiStops.toTypedArray())
            // Each emission rebuilds the list from uiStops, so rows keep the stop list's order,
            // not the favourites' order; failed emissions are skipped and the last list stays.
            favoritesProvider.observeFavorites(authenticator.getUid2(), listOf(AppDependencies.crtmAgency)).collect { favorites ->
                if (favorites !is Success) return@collect
                val ids = favorites.value.map { it.composedId.agencyAndIdString }
                adapter.submitList(uiStops.filter { it.stop.id in ids })
                binding.progressIndicator.gone()
                // The empty hint follows the favourite ids, not the filtered rows.
                if (ids.isEmpty()) binding.emptyGroup.visible() else binding.emptyGroup.gone()
            }
        }
        return binding.root
    }

    override fun onItemSelected(position: Int) = openStop(adapter.getItem(position))

    /**
     * Passes stop.id, the same field the favourites filter matches against.
     */
    private fun openStop(stop: UiStop) = InterBusStopLineTimesActivity.start(requireContext(), stop.stop.id)
}
