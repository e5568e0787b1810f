/*
 * Shows every regional-agency stop as a marker on the child SupportMapFragment once the map is
 * ready. Each marker carries its stop's agency-and-id string as its tag, and an info-window click
 * reads that tag back to open the stop's arrivals screen.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.transit.TransitDataSource
import app.ui.extensions.gone
import com.alrofen.transit.interbus.R
import com.alrofen.transit.interbus.databinding.FragmentInterbusEvroTixBinding
import com.alrofen.transit.interbus.lib.ui.InterBusStopLineTimesActivity
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import result.Success

/** The interurban stops on a map; a stop's info window opens its arrivals. */
class InterBusStopsMapFragment : Fragment() {
    companion object {
        fun newInstance() = InterBusStopsMapFragment()
    }

    private val staticDataProvider: TransitDataSource by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentInterbusEvroTixBinding.inflate(inflater, container, false).root

    /**
     * The map can become ready after the view is destroyed, when viewLifecycleOwner would throw,
     * so the callback returns early if there is no view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map ->
            if (viewLifecycleOwnerLiveData.value == null) return@getMapAsync
            val center = AppDependencies.madridCenter
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(center.lat, center.lng), 11f))
            // Casts the tag to String, which holds for every marker added below.
            map.setOnInfoWindowClickListener { InterBusStopLineTimesActivity.start(requireContext(), it.tag as String) }
            viewLifecycleOwner.lifecycleScope.launch {
                val stops = staticDataProvider.fetchStops(AppDependencies.crtmAgency)
                // Markers are titled "humanId - name"; a failed fetch adds none, and the progress
                // indicator is hidden either way.
                if (stops is Success) stops.value.forEach { uiStop ->
                    val stop = uiStop.stop
                    map.addMarker(MarkerOptions().position(LatLng(stop.lat.toDouble(), stop.lng.toDouble())).title("${stop.humanId} - ${stop.name}"))
                        ?.tag = stop.agencyAndIdString
                }
                view.findViewById<View>(R.id.progressIndicator).gone()
            }
        }
    }
}
