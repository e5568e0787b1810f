/*
 * Shows a map of route trip shapes and their stops for a list of agency and type configs, reading
 * its start point, zoom and auto-center distance from the arguments that newInstance writes. The
 * host must implement the listener (checked in onAttach); onViewCreated wires the retry view to a
 * stop reload and requests the map, and onMapReady styles the map, binds the camera and
 * user-location helpers, then starts observing the view model. A Success state draws polylines and
 * hidden stop markers into the shared markers list, which onCameraIdle shows or hides by zoom and
 * onDestroyView empties. Tapping a stop's info window selects it in the view model, whose
 * selectedStop is passed on to the host.
 */
package ui.evrotix

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.favorites.EvroTixWithTripShapesViewModel
import app.favorites.EvroTixWithTripShapesViewModel.StopsWithShapesState
import app.transit.RouteIconRenderer
import app.transit.TransitConfigSource
import app.transit.bundle.BundleConfigCodec
import app.transit.ui.MapController
import app.transit.ui.RetryController
import app.transit.ui.UserLocationMarker
import app.univ.model.UnivUiRoute
import app.ui.extensions.dpToPx
import app.ui.extensions.hide
import app.ui.extensions.show
import com.torravel.univ.R
import com.torravel.univ.databinding.FragmentEvroTixWithTripShapesBinding
import com.torravel.univ.databinding.UnivStopInfoWindowBinding
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivUiStop
import com.alrofen.transit.shared.R as SharedR
import com.alrofen.transit.shared.databinding.SharedRetryBinding
import com.alrofen.transit.shared.lib.ui.TintedBackgroundDrawable
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.transit.model.IconConfig
import mapcenter.MapCenterViewModel
import livedata.ObserverAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EvroTixWithTripShapesFragment : Fragment(), OnMapReadyCallback,
    GoogleMap.OnInfoWindowClickListener, GoogleMap.OnCameraIdleListener {
    /**
     * Exists only between onCreateView and onDestroyView; requireBinding throws
     * NullPointerException outside that window.
     */
    private var binding: FragmentEvroTixWithTripShapesBinding? = null
    private val requireBinding get() = binding!!
    /**
     * Bound to the same root as the main binding, so the retry views live inside this fragment's
     * layout.
     */
    private var retryBinding: SharedRetryBinding? = null
    private val requireRetryBinding get() = retryBinding!!
    private var listener: EvroTixWithTripShapesFragmentListener? = null
    private val configCodec = BundleConfigCodec()
    private val retryHelper = RetryController()
    private val mapCameraHelper = MapController()
    private val userLocationHelper = UserLocationMarker()
    private val routeColorResolver: TransitConfigSource by inject()
    private val stopIconFactory: RouteIconRenderer by inject()
    /**
     * Created lazily with the decoded config list, a GeoPoint built from the "lat" and "lng" float
     * arguments widened to Double, and the auto-center distance; requireArguments throws if the
     * fragment was not built through newInstance.
     */
    private val viewModel: EvroTixWithTripShapesViewModel by viewModel {
        parametersOf(
            fromBundle(requireArguments()),
            GeoPoint(requireArguments().getFloat("lat").toDouble(), requireArguments().getFloat("lng").toDouble()),
            requireArguments().getFloat("max_auto_center_distance_meters")
        )
    }
    /**
     * Assigned in onMapReady; the camera-idle listener and the state observer that reach it are
     * registered only after that assignment.
     */
    private lateinit var map: GoogleMap
    /**
     * Holds every stop marker drawn by drawRouteShapes so onCameraIdle can toggle all of them
     * together.
     */
    private val markers = arrayListOf<Marker>()

    fun bindMapViewModel(fragment: Fragment, map: GoogleMap, viewModel: MapCenterViewModel) {
        mapCameraHelper.bind(fragment, map, viewModel)
    }

    fun bindRetry(binding: SharedRetryBinding, onRetryPressedAction: () -> Unit) {
        retryHelper.bind(binding, onRetryPressedAction)
    }

    fun bindUserLocation(map: GoogleMap, userLocationLiveData: LiveData<GeoPoint>, lifecycleOwner: LifecycleOwner) {
        userLocationHelper.bind(map, userLocationLiveData, lifecycleOwner)
    }

    /**
     * newInstance encodes with this codec and the view model factory decodes with the same one, so
     * the config list round-trips through the arguments.
     */
    fun toBundle(configList: List<UnivAgencyAndType>): Bundle {
        return configCodec.toBundle(configList)
    }

    fun fromBundle(bundle: Bundle): List<UnivAgencyAndType> {
        return configCodec.fromBundle(bundle)
    }

    // Stop markers are only visible when zoomed in past level 12
    override fun onCameraIdle() {
        // The test is strict: at zoom 12.0 markers stay hidden, at 12.5 they appear; the isVisible
        // checks skip setting a marker to the value it already has.
        if (map.cameraPosition.zoom > 12f) {
            markers.forEach {
                if (!it.isVisible) it.isVisible = true
            }
        } else {
            markers.forEach {
                if (it.isVisible) it.isVisible = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context here is the host, so the host must implement the listener or attaching fails
        // with ClassCastException.
        if (context is EvroTixWithTripShapesFragmentListener) {
            listener = context
        } else {
            throw ClassCastException("$context must implement EvroTixWithTripShapesFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEvroTixWithTripShapesBinding.inflate(inflater, container, false)
        retryBinding = SharedRetryBinding.bind(requireBinding.root)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The retry action reloads stops through the view model; the map arrives later in
        // onMapReady, and the cast throws if R.id.map is missing or is not a SupportMapFragment.
        bindRetry(requireRetryBinding, viewModel::reloadStops)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        retryBinding = null
        // The markers belong to the map of the destroyed view, so the list is emptied to drop them
        // before a new view draws its own.
        markers.clear()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The map can be delivered after the view is gone; returning here avoids touching
        // viewLifecycleOwner, which throws without a view.
        if (viewLifecycleOwnerLiveData.value == null) return
        map = googleMap
        // Day or night styling follows a boolean resource, each loading its own raw style file.
        if (requireActivity().resources.getBoolean(SharedR.bool.isNightMode))
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), SharedR.raw.nightMapStyle))
        else
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), SharedR.raw.dayMapStyle))
        val position = LatLng(
            requireArguments().getFloat("lat").toDouble(),
            requireArguments().getFloat("lng").toDouble()
        )
        // The initial camera uses the same lat and lng arguments given to the view model, with the
        // zoom argument.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, requireArguments().getFloat("zoom")))
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        // getInfoWindow supplies the whole window; returning null from getInfoContents leaves the
        // default contents for markers the adapter does not handle.
        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View? = null
            override fun getInfoWindow(marker: Marker) = createInfoWindow(marker)
        })
        map.setOnInfoWindowClickListener(this)
        map.setOnCameraIdleListener(this)
        // Listeners and helpers are bound before observing, so a state that arrives at once can
        // already draw on a configured map.
        bindMapViewModel(this, map, viewModel)
        bindUserLocation(map, viewModel.autoCenterPoint, viewLifecycleOwner)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Loading shows progress and hides retry, Error swaps them, Success draws shapes then
        // hides both; exhaustive makes the when cover every state.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                StopsWithShapesState.LoadingState -> {
                    requireBinding.progressBar.show()
                    hideRetry()
                }

                StopsWithShapesState.ErrorState -> {
                    requireBinding.progressBar.hide()
                    showRetry()
                }

                is StopsWithShapesState.Success -> {
                    drawRouteShapes(state.uiRoutes)
                    requireBinding.progressBar.hide()
                    hideRetry()
                }
            }.exhaustive
        }
        // The selected stop, set through onInfoWindowClick, is forwarded to the host.
        viewModel.selectedStop.observe(viewLifecycleOwner, ObserverAdapter<UnivUiStop> {
            listener?.onStopSelected(it)
        })
        requireBinding.fab.setOnClickListener {
            viewModel.onCenterMapPressed()
        }
    }

    private fun createInfoWindow(marker: Marker): View? {
        // Only markers tagged with a stop get this window; any other marker gets null and falls
        // back to the default.
        return if (marker.tag is UnivUiStop) {
            val stop = marker.tag as UnivUiStop
            val infoWindowBinding = UnivStopInfoWindowBinding.inflate(layoutInflater, null, false)
            // The window background is a tinted drawable coloured with stopInfoBackground.
            val lay = TintedBackgroundDrawable(requireContext())
            lay.applyTintColor(ContextCompat.getColor(requireContext(), R.color.stopInfoBackground))
            infoWindowBinding.contentLayout.background = lay
            infoWindowBinding.titleText.text = stop.stop.name
            infoWindowBinding.subtitleText.text = stop.stop.humanId
            // The icon comes from the overlay for the stop's own config, with the same 0.8f
            // argument used for the map marker icons.
            infoWindowBinding.iconImage.setImageBitmap(
                stopIconFactory.createIcon(
                    IconConfig(null, null, routeColorResolver.getMapOverlay(stop.config).iconRes()),
                    0.8f
                )
            )
            // One chip per route serving the stop; routeColor() returns a function applied to the
            // route, giving hex digits that are prefixed with "#", so "FF0000" becomes "#FF0000",
            // and Color.parseColor throws on a malformed value.
            stop.routes.forEach { route ->
                infoWindowBinding.chipGroup.addView(
                    Chip(requireContext(), null, R.attr.chipStyle).also {
                        it.chipBackgroundColor = ColorStateList.valueOf(
                            Color.parseColor(
                                "#${
                                    routeColorResolver.getMapOverlay(route.agencyAndType).routeColor()(route)
                                }"
                            )
                        )
                        // Chips wrap their text width and are 20dp high, converted to pixels.
                        it.layoutParams = ChipGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            dpToPx(requireContext(), 20f)
                        )
                        it.text = route.humanId
                    }
                )
            }
            // Maps draws this view as a static image, so the chips show as a label and do not take
            // touches.
            infoWindowBinding.root
        } else null
    }

    private fun drawRouteShapes(routes: List<UnivUiRoute>) {
        // A set, so points shared by several trips enter the bounds once.
        val latLngs = mutableSetOf<LatLng>()
        routes.forEach { route ->
            val color = "#${routeColorResolver.getMapOverlay(route.route.agencyAndType).routeColor()(route.route)}"
            route.uiTripShapes.forEach { trip ->
                val latLngList: List<LatLng> = trip.shapePoints.map { LatLng(it.lat.toDouble(), it.lng.toDouble()) }
                latLngs.addAll(latLngList)
                map.addPolyline(PolylineOptions().color(Color.parseColor(color)).clickable(false).addAll(latLngList))
                // Markers are added per trip, so a stop on two trips gets two markers.
                trip.uiStops.forEach { uiStop ->
                    map.addMarker(
                        MarkerOptions()
                            .position(LatLng(uiStop.stop.lat.toDouble(), uiStop.stop.lng.toDouble()))
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    stopIconFactory.createIconWithContext(
                                        requireContext(),
                                        routeColorResolver.getMapOverlay(uiStop.config)
                                            .stopIconConfig(uiStop),
                                        0.8f
                                    )
                                )
                            ).anchor(0.5f, 0.5f)
                    )?.apply {
                        // The tag carries the stop to createInfoWindow and onInfoWindowClick;
                        // markers start hidden and appear once onCameraIdle runs above zoom 12,
                        // for example after the animateCamera below finishes.
                        tag = uiStop
                        isVisible = false
                        markers.add(this)
                    }
                }
            }
        }
        // The bounds take in every shape point but no stop positions.
        val bounds = LatLngBounds.Builder()
        latLngs.forEach {
            bounds.include(it)
        }
        // LatLngBounds.Builder.build() throws IllegalStateException when no point was included, so
        // the camera only moves when at least one shape point exists. The 40 is padding in
        // pixels around the fitted bounds.
        if (latLngs.isNotEmpty()) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 40))
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        // The selection goes through the view model and comes back via the selectedStop observer
        // to the host.
        viewModel.selectStop(marker.tag as UnivUiStop)
    }

    /**
     * Both delegate to the RetryController bound in onViewCreated.
     */
    fun hideRetry() {
        retryHelper.hideRetry()
    }

    fun showRetry() {
        retryHelper.showRetry()
    }

    /**
     * The host receives the stop chosen from an info window.
     */
    interface EvroTixWithTripShapesFragmentListener {
        fun onStopSelected(stop: UnivUiStop)
    }

    companion object {
        /**
         * The codec needs an instance, so the bundle comes from the new fragment; the float keys
         * must match those read by the view model factory and onMapReady.
         */
        fun newInstance(
            configList: List<UnivAgencyAndType>,
            lat: Float,
            lng: Float,
            zoom: Float,
            maxInitialAutoCenterDistanceMeters: Float
        ): EvroTixWithTripShapesFragment {
            val fragment = EvroTixWithTripShapesFragment()
            val bundle = fragment.toBundle(configList)
            bundle.putFloat("lat", lat)
            bundle.putFloat("lng", lng)
            bundle.putFloat("zoom", zoom)
            bundle.putFloat("max_auto_center_distance_meters", maxInitialAutoCenterDistanceMeters)
            fragment.arguments = bundle
            return fragment
        }
    }

}
