/*
 * Shows the user's favourite parking stations in a vertical list. The data comes from the
 * ParkingViewModel that this fragment shares with its host activity. onViewCreated binds the
 * layout, builds the adapter, then subscribes to stations, favourites and user location, passing
 * each emission to the adapter. A tap on a row goes back to the view model through selectParking.
 * The binding exists only between onViewCreated and onDestroyView.
 */
package parking.map

import app.parking.ParkingStationAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.FragmentParkingFavouritesBinding
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStationFavorite
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import parking.map2.ParkingViewModel

class ParkingFavouritesFragment : Fragment(R.layout.fragment_parking_favourites) {

    companion object {
        fun newInstance() = ParkingFavouritesFragment()
    }

    private var _binding: FragmentParkingFavouritesBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so only view-lifecycle callbacks
     * may use it.
     */
    private val binding get() = _binding!!

    // Shared with the hosting activity
    private val viewModel: ParkingViewModel by activityViewModel()
    private lateinit var adapter: ParkingStationAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentParkingFavouritesBinding.bind(view)

        // The adapter must be created before observeViewModel, because every observer callback
        // uses the lateinit adapter.
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        // The view model is passed as the adapter's listener, so it must implement that listener
        // type; showOnlyFavourites is true here, unlike the full list.
        adapter = ParkingStationAdapter(
            itemClickListener = { station -> selectStation(station) },
            listener = viewModel,
            showOnlyFavourites = true
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // The fragment label is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@ParkingFavouritesFragment.adapter
        }
    }

    private fun observeViewModel() {
        // Observers use viewLifecycleOwner, so they stop with the view and never reach a nulled
        // binding.
        viewModel.parkingsLiveData.observe(viewLifecycleOwner) { stations ->
            onStationsLoaded(stations)
        }

        viewModel.favouritesLiveData.observe(viewLifecycleOwner) { favourites ->
            onFavouritesLoaded(favourites)
        }

        viewModel.userLocationLiveData.observe(viewLifecycleOwner) { location ->
            onLocationChanged(location)
        }
    }

    private fun onStationsLoaded(stations: List<ParkingStation>) {
        binding.loadingView.visibility = View.GONE
        adapter.setStations(stations)
    }

    private fun onFavouritesLoaded(favourites: List<ParkingStationFavorite>) {
        adapter.setFavourites(favourites)
        // An empty favourites list ends loading even if no stations have arrived. For example, if
        // [] arrives first, loadingView is hidden and emptyView is shown; a later non-empty list
        // hides emptyView and leaves loadingView to onStationsLoaded.
        if (favourites.isEmpty()) {
            binding.loadingView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    private fun onLocationChanged(location: GeoPoint) {
        adapter.setUserLocation(location)
    }

    private fun selectStation(station: ParkingStation) {
        viewModel.selectParking(station)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view.
        _binding = null
    }
}
