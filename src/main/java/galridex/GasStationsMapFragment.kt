/*
 * Shows gas stations as price-labelled markers on a Google map, limited to the area currently on
 * screen. After getMapAsync delivers the map, onMapReady configures it, centres it on the state's
 * coordinates, registers listeners and collects viewModel.uiState while the view is STARTED. Each
 * Success state and each camera-idle event run populateGasStations, which brings the markers map
 * into line with the station list and the viewport. That map is the shared link between stations
 * and Marker objects: the click handlers and the info window adapter find a station by searching
 * its entries for the clicked Marker.
 */
package galridex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torravel.submodulegas.R
import com.torravel.submodulegas.databinding.FragmentGasStationsMapBinding
import com.torravel.submodulegas.databinding.InfoWindowLayoutMapBinding
import com.torravel.submodulegas.domain.entities.FuelType
import com.torravel.submodulegas.domain.entities.ProductTypeAndPrice
import com.torravel.submodulegas.domain.entities.RelativePrice
import com.alrofen.transit.shared.lib.ui.ViewBindingFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.gasstation.state.GasStationsRequestState
import app.gasstation.state.GasStationsViewModel
import app.gasstation.ui.GasStationFormatter
import app.gasstation.ui.UiGasStation
import app.ui.extensions.hide
import app.ui.extensions.show
import logging.Log2
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.math.BigDecimal

class GasStationsMapFragment : ViewBindingFragment<FragmentGasStationsMapBinding>(
    FragmentGasStationsMapBinding::class
), OnMapReadyCallback {

    /**
     * Lookups, containment checks and removals use UiGasStation equality. Finding the station for
     * a Marker is a linear scan over the entries.
     */
    private val markers = mutableMapOf<UiGasStation, Marker>()
    private val viewModel: GasStationsViewModel by sharedViewModel()
    /**
     * Null until onMapReady runs. Every use goes through a safe call, so calls made before then do
     * nothing.
     */
    private var map: GoogleMap? = null

    companion object Factory {
        fun create(): GasStationsMapFragment {
            return GasStationsMapFragment()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // If the view has already been destroyed when the map arrives, viewLifecycleOwner would
        // throw further down, so setup is skipped.
        if (viewLifecycleOwnerLiveData.value == null) return
        this.map = map
        // Markers kept from an earlier view belong to a map that no longer exists.
        markers.clear()
        // This is only the starting value. The collector below updates it on every state emission.
        this.map?.isMyLocationEnabled = viewModel.uiState.value.locationPermission
        this.map?.uiSettings?.isRotateGesturesEnabled = false
        this.map?.uiSettings?.isTiltGesturesEnabled = false
        this.map?.uiSettings?.isScrollGesturesEnabled = true
        this.map?.uiSettings?.isZoomGesturesEnabled = true
        this.map?.setMinZoomPreference(6f)
        this.map?.setMaxZoomPreference(30f)

        // move camera to the initial location
        val state = viewModel.uiState.value
        // Centres the map on the state's lat/lng at zoom 13, which lies inside the 6 to 30 range
        // set above. Because the method returns early when there is no view, this only happens
        // while a view exists.
        this.map?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(state.lat.toDouble(), state.lng.toDouble()),
                13f
            )
        )

        // setup OnCameraIdleListener
        this.map?.setOnCameraIdleListener(::onCameraIdle)

        // setup OnMarkerClickListener
        this.map?.setOnMarkerClickListener(::onMarkerClick)

        // setup OnInfoWindowClickListener
        this.map?.setOnInfoWindowClickListener(::onInfoWindowClick)

        // setup InfoWindowAdapter
        this.map?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            // Returning null keeps the default info window frame, so only the body comes from
            // getInfoContents.
            override fun getInfoWindow(marker: Marker): View? {
                return null
            }

            override fun getInfoContents(marker: Marker): View? {
                // A marker that is not found in markers yields null here. Returning null from both
                // adapter methods makes the map fall back to its default contents.
                val gasStation = markers.entries.firstOrNull { it.value == marker }?.key
                gasStation?.let {
                    val infoLayoutView = layoutInflater.inflate(R.layout.info_window_layout_map, null)
                    val binding = InfoWindowLayoutMapBinding.bind(infoLayoutView)
                    // Picks the lowest price among the offers for the selected fuel. For example,
                    // diesel offers of 1.65 and 1.59 show 1.59. If there is no matching offer, the
                    // text shows "--- €/L".
                    val priceStr = it.offer.filter {
                        it.productType.fuelType == viewModel.uiState.value.selectedFuelType
                    }.minByOrNull {
                        it.price
                    }?.price?.let {
                        GasStationFormatter.formatPrice(it)
                    } ?: "--- €/L"

                    // Show retail
                    if (it.isRetail) {
                        binding.privateUseTv.show()
                    } else {
                        binding.privateUseTv.hide()
                    }

                    // Show name
                    binding.fifthTextView.text = it.stationName

                    // Show full address
                    binding.firstTextView.text = GasStationFormatter.formatFullAddress(it)

                    // Show price and fuel type
                    val fuelType = GasStationFormatter.getFuelTypeName(
                        viewModel.uiState.value.selectedFuelType,
                        requireContext()
                    )
                    binding.secondTextView.text = "$priceStr - $fuelType"
                    return binding.root
                }
                return null
            }
        })

        // Collection is cancelled when the view drops below STARTED and restarts from the latest
        // state when it returns. Every emission re-renders the markers.
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@GasStationsMapFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    // Start location permission logic
                    this@GasStationsMapFragment.map?.isMyLocationEnabled = state.locationPermission
                    // End location permission logic

                    // Start handling request for gas stations
                    when (val requestState = state.requestState) {
                        // Only Loading shows the indicator and only Success hides it. Any other
                        // state falls to the empty else branch and leaves the indicator as it was.
                        GasStationsRequestState.Loading -> {
                            this@GasStationsMapFragment.binding.loadingIndicator.show()
                        }

                        is GasStationsRequestState.Success -> {
                            // Markers are refreshed first. focusStation can still add a marker for
                            // a selected station that populateGasStations skipped because it was
                            // off screen.
                            this@GasStationsMapFragment.populateGasStations(
                                gasStations = requestState.gasStations,
                                selectedFuelType = state.selectedFuelType
                            )
                            // This runs on every Success emission that has a selection.
                            // focusStation does nothing visible while the info window is already
                            // open, so repeated emissions do not animate the camera again.
                            state.selectedStationId?.let { selectedStationId ->
                                requestState.gasStations.firstOrNull {
                                    it.stationId == selectedStationId
                                }?.let(::focusStation)
                            }
                            this@GasStationsMapFragment.binding.loadingIndicator.hide()
                        }

                        else -> {}
                    }
                    // End handling request for gas stations
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The indicator stays visible from view creation until the first Success state.
        binding.loadingIndicator.show()
        (childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment)
            .getMapAsync(this)
    }

    /**
     * If the station has no marker, for example because it is off screen, one is added first. A
     * station with no offer for the selected fuel gets no marker, and the method then does
     * nothing. The key is then matched by stationId rather than by equality. The camera animation
     * ends in an idle event, which runs populateGasStations with the station now on screen.
     */
    private fun focusStation(gasStation: UiGasStation) {
        if (markers[gasStation] == null) {
            gasStation.getCheapestOfferByFuel(viewModel.uiState.value.selectedFuelType)
                ?.let { cheapestOffer ->
                    addGasStationMarker(gasStation, cheapestOffer)
                }
        }
        markers.keys.firstOrNull { key -> key.stationId == gasStation.stationId }?.let { station ->
            val marker = markers[station]
            Log2.e("isInfoWindowShown: ${marker?.isInfoWindowShown}")
            if (marker != null && !marker.isInfoWindowShown) {
                marker.showInfoWindow()
                map?.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            station.latitude,
                            station.longitude
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs after every pan or zoom ends. It takes the latest state's station list so the markers
     * follow the new viewport.
     */
    private fun onCameraIdle() {
        with(viewModel.uiState.value) {
            if (requestState is GasStationsRequestState.Success) {
                populateGasStations(
                    gasStations = requestState.gasStations,
                    selectedFuelType = selectedFuelType
                )
            }
        }
    }

    /**
     * Returning true consumes the click, which stops the map's own centring and info window.
     * Hiding an open window means a later focusStation for this station is not blocked by its
     * isInfoWindowShown check.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        markers.entries.firstOrNull { it.value == marker }?.key?.let {
            if (marker.isInfoWindowShown) {
                marker.hideInfoWindow()
            }
            viewModel.toggleSelectedGasStation(it)
        }
        return true
    }

    private fun onInfoWindowClick(marker: Marker) {
        markers.entries.firstOrNull { it.value == marker }?.key?.let {
            viewModel.setSelectedGasStation(it)
        }
    }

    /**
     * Works in two passes. For example, a listed station that is on screen and already has a
     * marker gets a new icon. The same station panned off screen loses its marker. An on-screen
     * station with no offer for the fuel gets no marker, or loses the one it had.
     */
    private fun populateGasStations(
        gasStations: List<UiGasStation>,
        selectedFuelType: FuelType
    ) {
        val t1 = SystemClock.elapsedRealtime()
        Log2.e("populateGasStations called")
        map?.let { map ->
            val latLongBounds = map.projection.visibleRegion.latLngBounds
            // filter builds a separate list, so entries can be removed from markers inside forEach
            // without changing the collection being iterated.
            markers.keys.filter { station -> !gasStations.contains(station) }
                .forEach { station ->
                    markers[station]?.remove()
                    markers.remove(station)
                }
            gasStations.forEach { station ->
                val position = LatLng(station.latitude, station.longitude)
                // Removing off-screen markers keeps the marker count limited to the stations in
                // the visible region.
                if (!latLongBounds.contains(position)) {
                    markers[station]?.remove()
                    markers.remove(station)
                    return@forEach
                }
                if (markers[station] == null) {
                    station.getCheapestOfferByFuel(selectedFuelType)?.let { cheapestOffer ->
                        addGasStationMarker(station, cheapestOffer)
                    }
                } else {
                    // The icon is rebuilt on every pass, so the price and colour follow the
                    // selected fuel type and the latest prices.
                    station.getCheapestOfferByFuel(selectedFuelType)?.let { cheapestOffer ->
                        markers[station]?.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                createMarkerIcon(
                                    price = cheapestOffer.price,
                                    relativePrice = cheapestOffer.getRelativePrice(station.offerPercentiles!!),
                                    isPrivate = station.isRetail
                                )
                            )
                        )
                    } ?: run {
                        markers[station]?.remove()
                        markers.remove(station)
                    }
                }
            }
        }
        // Elapsed time uses elapsedRealtime, which measures in milliseconds and is not affected by
        // wall-clock changes.
        val diffT = SystemClock.elapsedRealtime() - t1
        Log2.e("populateGasStations complete elapsed millis: $diffT")
    }

    /**
     * Anchoring at 0.5, 0.5 places the centre of the bitmap on the station's coordinates. The
     * marker is stored only when the map exists and addMarker returns one.
     */
    private fun addGasStationMarker(
        station: UiGasStation,
        cheapestOffer: ProductTypeAndPrice
    ) {
        val position = LatLng(station.latitude, station.longitude)
        val options = MarkerOptions().position(position).icon(
            BitmapDescriptorFactory.fromBitmap(
                createMarkerIcon(
                    price = cheapestOffer.price,
                    relativePrice = cheapestOffer.getRelativePrice(station.offerPercentiles!!),
                    isPrivate = station.isRetail
                )
            )
        ).anchor(.5f, .5f)
        map?.addMarker(options)?.let { marker ->
            markers[station] = marker
        }
    }

    /**
     * Inflates a fresh layout on every call. Retail stations get the private-station image, the
     * background tint comes from the relative price, and the view is measured, laid out and drawn
     * into a bitmap of exactly its measured size.
     */
    private fun createMarkerIcon(
        price: BigDecimal,
        relativePrice: RelativePrice,
        isPrivate: Boolean
    ): Bitmap {
        // get map marker layout view
        val markerLayoutView = LayoutInflater.from(context).inflate(
            /* resource = */ R.layout.gasCustomMarkerLayoutId,
            /* root = */ null
        )

        if (isPrivate) {
            val imageView = markerLayoutView.rootView.findViewById<ImageView>(R.id.markerIconIv)
            imageView.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_private_station
                )
            )
        }

        // set background color
        markerLayoutView.backgroundTintList = ContextCompat.getColorStateList(
            /* context = */ requireContext(),
            /* id = */ GasStationFormatter.getRelativePriceColor(relativePrice = relativePrice)
        )

        // set text
        markerLayoutView.findViewById<TextView>(R.id.markerPriceTv).text =
            GasStationFormatter.formatPrice(
                price = price
            )

        // calculate the width and height
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // A 0 size with UNSPECIFIED mode lets the view take its content's natural width and
        // height. The same spec is used for both dimensions.
        markerLayoutView.measure(widthSpec, widthSpec)

        // assign width and height to the marker layout view
        val measuredWidth = markerLayoutView.measuredWidth
        val measuredHeight = markerLayoutView.measuredHeight
        // Layout has to happen before draw. Without it, the view and its children have no bounds
        // and nothing is drawn into the bitmap.
        markerLayoutView.layout(0, 0, measuredWidth, measuredHeight)

        // create a bitmap to create icon from the marker layout view
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        markerLayoutView.draw(canvas)
        return bitmap
    }
}
