/*
 * Lists all parking stations, not only favourites, from the ParkingViewModel shared with the host
 * activity. After binding the view, it creates the adapter with showOnlyFavourites set to false.
 * It then observes stations, favourites and user location and hands each value to the adapter,
 * while taps go back to the view model via selectParking. Unlike the favourites screen, only the
 * stations emission ends the loading state, and no empty view is managed.
 */
package parking.map

import app.parking.ParkingStationAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.FragmentParkingListBinding
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStationFavorite
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import parking.map2.ParkingViewModel

class ParkingListFragment : Fragment(R.layout.fragment_parking_list) {

    companion object {
        fun newInstance() = ParkingListFragment()
    }

    private var _binding: FragmentParkingListBinding? = null
    /**
     * Non-null only from onViewCreated to onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    // Shared with the hosting activity
    private val viewModel: ParkingViewModel by activityViewModel()
    private lateinit var adapter: ParkingStationAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentParkingListBinding.bind(view)

        // Order matters: the observers call into the lateinit adapter, so it must be assigned
        // first.
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        adapter = ParkingStationAdapter(
            itemClickListener = { station -> selectStation(station) },
            listener = viewModel,
            showOnlyFavourites = false
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // The label selects the fragment's adapter; unqualified inside apply, the name would
            // refer to the RecyclerView's adapter property.
            adapter = this@ParkingListFragment.adapter
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so callbacks end when the view is destroyed.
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
        // Loading is hidden on the first station list, even an empty one.
        binding.loadingView.visibility = View.GONE
        adapter.setStations(stations)
    }

    private fun onFavouritesLoaded(favourites: List<ParkingStationFavorite>) {
        // Favourites only update the adapter here and leave loadingView unchanged.
        adapter.setFavourites(favourites)
    }

    private fun onLocationChanged(location: GeoPoint) {
        adapter.setUserLocation(location)
    }

    private fun selectStation(station: ParkingStation) {
        viewModel.selectParking(station)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view can be garbage-collected.
        _binding = null
    }
}
