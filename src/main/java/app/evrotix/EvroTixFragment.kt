/*
 * Shows transit stops as markers on a Google map and reports the stop the user picks to the
 * hosting context. newInstance packs the config list and the starting lat, lng, zoom and
 * auto-center distance into the arguments, and both the view model parameters and the first camera
 * position are read back from them. onViewCreated requests the map. onMapReady then styles and
 * configures it, binds the helpers and only then starts observing the view model. A Success state
 * stores the stops and runs onCameraIdle, which adds markers for the stops inside the visible
 * region. An info-window click goes to the view model, and its selectedStop result is forwarded to
 * the host's StopSelectionListener.
 */
package app.evrotix

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.transit.bundle.BundleConfigCodec
import com.torravel.univ.R
import com.torravel.univ.databinding.FragmentEvroTixBinding
import com.torravel.univ.databinding.UnivStopInfoWindowBinding
import com.torravel.univ.domain.entities.UnivAgencyAndId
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
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.transit.ui.MapController
import app.transit.ui.RetryController
import app.transit.ui.UserLocationMarker
import app.ui.extensions.dpToPx
import app.ui.extensions.gone
import app.ui.extensions.visible
import app.transit.model.IconConfig
import logging.Log2
import mapcenter.MapCenterViewModel
import livedata.ObserverAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.transit.RouteIconRenderer
import app.transit.TransitConfigSource
import app.favorites.EvroTixViewModel
import kotlin.system.measureTimeMillis

/**
 * The fragment is itself the map-ready, info-window-click and camera-idle callback; the last two
 * are registered in onMapReady.
 */
class EvroTixFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnCameraIdleListener {

    /**
     * Set only between onCreateView and onDestroyView, so requireBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: FragmentEvroTixBinding? = null
    private var retryBinding: SharedRetryBinding? = null
    private val requireBinding get() = binding!!
    private val requireRetryBinding get() = retryBinding!!

    private val configCodec = BundleConfigCodec()
    private val retryBinder = RetryController()
    private val mapBinder = MapController()
    private val locationBinder = UserLocationMarker()

    private val iconRepository: TransitConfigSource by inject()
    private val bitmapFactory: RouteIconRenderer by inject()

    fun bindRetry(binding: SharedRetryBinding, onRetryPressedAction: () -> Unit) =
        retryBinder.bind(binding, onRetryPressedAction)

    fun bindMapFragment(fragment: Fragment, map: GoogleMap, viewModel: MapCenterViewModel) =
        mapBinder.bind(fragment, map, viewModel)

    fun bindLocation(
        map: GoogleMap,
        userLocationLiveData: LiveData<GeoPoint>,
        lifecycleOwner: LifecycleOwner
    ) =
        locationBinder.bind(map, userLocationLiveData, lifecycleOwner)

    /**
     * Created lazily from the arguments, so they must have been set by newInstance before first
     * access. Lat and lng are stored as Float and widened to Double, so they carry only float
     * precision.
     */
    private val viewModel: EvroTixViewModel by viewModel { parametersOf(
        parseConfigList(requireArguments()),
        GeoPoint(requireArguments().getFloat(KEY_MAP_LAT).toDouble(),
            requireArguments().getFloat(KEY_MAP_LNG).toDouble()),
        requireArguments().getFloat(KEY_MAX_AUTO_CENTER_DISTANCE_METERS)
    ) }

    fun hideRetryState() = retryBinder.hideRetry()
    fun showRetryState() = retryBinder.showRetry()

    interface StopSelectionListener {
        fun onStopSelected2(stop: UnivUiStop)
    }

    private var listener: StopSelectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement StopSelectionListener throws, so every
        // host must implement it.
        listener = context as? StopSelectionListener
            ?: throw ClassCastException("$context must implement EvroTixFragmentListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEvroTixBinding.inflate(inflater, container, false)
        // The retry views are bound from the fragment's own root, so the fragment layout must
        // include the shared retry layout.
        retryBinding = SharedRetryBinding.bind(requireBinding.root)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        retryBinding = null
        // The markers belonged to the destroyed view's map, so the ids are cleared and every stop
        // is drawn again on the next map.
        visibleStopIds.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The retry button reloads the stops through the view model.
        bindRetry(requireRetryBinding, viewModel::reloadStops)
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    private lateinit var map: GoogleMap

    override fun onMapReady(googleMap: GoogleMap) {
        // The map can become ready after the view is gone; viewLifecycleOwner is needed below, so
        // this returns early with nothing set up.
        if (viewLifecycleOwnerLiveData.value == null) return
        this.map = googleMap
        if (requireActivity().resources.getBoolean(SharedR.bool.use_dark_map_style)) {
            map.setMapStyle( MapStyleOptions.loadRawResourceStyle(
                requireContext(), SharedR.raw.map_style_dark
            ) )
        } else {
            map.setMapStyle( MapStyleOptions.loadRawResourceStyle(
                requireContext(), SharedR.raw.map_style_light
            ) )
        }

        val startPos = LatLng(
            requireArguments().getFloat(KEY_MAP_LAT).toDouble(),
            requireArguments().getFloat(KEY_MAP_LNG).toDouble()
        )
        // If this zoom is below 13, the first camera idle animates up to 13 before any marker is
        // drawn.
        val startZoom = requireArguments().getFloat(KEY_MAP_ZOOM)
        map.moveCamera( CameraUpdateFactory.newLatLngZoom(startPos, startZoom))
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false

        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? = createInfoWindow(marker)
            override fun getInfoContents(marker: Marker) = null
        })

        map.setOnInfoWindowClickListener(this)
        map.setOnCameraIdleListener(this)

        bindMapFragment(this, map, viewModel)
        bindLocation(map, viewModel.autoCenterPoint, viewLifecycleOwner)

        // Observing starts only after the lateinit map is assigned, because a Success state runs
        // onCameraIdle, which reads map.
        observeViewModel()
    }

    /**
     * Null until the first Success state; until then onCameraIdle draws nothing.
     */
    private var uiStops: List<UnivUiStop>? = null
    /**
     * Ids of stops that already have a marker, so repeated camera idles never add duplicates.
     * Markers are never removed, so this set only grows while the view lives.
     */
    private val visibleStopIds = hashSetOf<UnivAgencyAndId>()

    override fun onInfoWindowClick(marker: Marker) {
        // The tag is the UnivUiStop attached when the marker was added in onCameraIdle.
        val stop = marker.tag as UnivUiStop
        viewModel.selectStop(stop)
    }

    override fun onCameraIdle() {
        // Below zoom 13 no markers are drawn. For example, at zoom 11 the camera animates to 13,
        // that animation ends in another idle callback, and the else branch then adds the markers.
        if (map.cameraPosition.zoom < 13f) {
            map.uiSettings.isZoomControlsEnabled = false
            map.animateCamera( CameraUpdateFactory.zoomTo(13f) )
        } else {
            val stops = uiStops ?: return
            val visibleRegion = map.projection.visibleRegion
            val bounds = visibleRegion.latLngBounds

            // Markers are added once per stop, only when the stop lies inside the visible region
            val elapsed = measureTimeMillis {
                for (it in stops) {
                    // Skips stops that already have a marker from an earlier idle.
                    if (it.stop.agencyAndId in visibleStopIds) continue
                    val latLng = LatLng(it.stop.lat.toDouble(), it.stop.lng.toDouble())
                    // Stops outside the current bounds stay unmarked until a later pan or zoom
                    // brings them into view.
                    if (latLng in bounds) {
                        // Each stop's icon comes from its config's map overlay and is rendered at
                        // scale 0.8.
                        val bitmap = iconRepository.getMapOverlay(it.config).stopIconConfig(it)
                            .let { iconConfig -> bitmapFactory.createIconWithContext(requireContext(), iconConfig, 0.8f) }
                        // addMarker can return null; the id is recorded only when a marker was
                        // actually added, so that stop is tried again on the next idle.
                        map
                            .addMarker(
                                MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                    .anchor(0.5f, 0.5f)
                            )
                            ?.let { m ->
                                m.tag = it
                                visibleStopIds += it.stop.agencyAndId
                            }

                    }
                }
            }
            // Logs the drawing time in milliseconds and the total number of marked stops at error
            // level.
            Log2.e("onCameraIdle elapsed: $elapsed visible: ${visibleStopIds.size}")
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { onViewStateChanged(it) }
        // The selected stop is passed to the host listener captured in onAttach.
        viewModel.selectedStop.observe(viewLifecycleOwner, ObserverAdapter {
            listener?.onStopSelected2(it)
        })

        requireBinding.fab.setOnClickListener(this::onCenterMapClicked)
    }

    private fun onViewStateChanged(state: EvroTixViewModel.StopsState) {
        // exhaustive makes the when a checked expression, so a new StopsState subtype must be
        // handled here.
        when(state) {
            EvroTixViewModel.StopsState.LoadingState -> {
                requireBinding.progressBar.visible()
                hideRetryState()
            }
            is EvroTixViewModel.StopsState.Success -> {
                // Drawing runs before the progress bar hides, so the markers are in place when
                // loading ends.
                showStops(state.stops)
                requireBinding.progressBar.gone()
                hideRetryState()
            }
            EvroTixViewModel.StopsState.ErrorState -> {
                requireBinding.progressBar.gone()
                showRetryState()
            }
        }.exhaustive
    }

    private fun onCenterMapClicked(view: View) {
        viewModel.onCenterMapPressed()
    }

    private fun showStops(list: List<UnivUiStop>) {
        uiStops = list
        // Draws the visible stops at once instead of waiting for the camera to move. Ids that
        // already have markers are skipped, so a new list with the same ids does not redraw them.
        onCameraIdle()
    }

    /**
     * Returns null when the marker's tag is not a UnivUiStop, and the map then falls back to its
     * default info window.
     */
    private fun createInfoWindow(marker: Marker) =
        (marker.tag as? UnivUiStop)?.let { stop ->
            UnivStopInfoWindowBinding
                .inflate(layoutInflater, null, false)
                .apply {
                    // A fresh tinted background is built for each window, using the
                    // info_window_background color.
                    val backgroundDrawable = TintedBackgroundDrawable(requireContext())
                    backgroundDrawable.applyTintColor( ContextCompat.getColor(requireContext(), R.color.info_window_background) )
                    contentLayout.background = backgroundDrawable

                    titleText.text = stop.stop.name
                    subtitleText.text = stop.stop.humanId
                    // The header icon uses only the overlay's icon resource, with both other
                    // IconConfig fields null, at scale 0.8.
                    iconImage.setImageBitmap(
                        bitmapFactory.createIcon(
                            IconConfig(null, null, iconRepository.getMapOverlay(stop.config).iconRes()), 0.8f)
                    )
                    stop.routes.forEach {
                        // routeColor returns a function that is applied to the route. Its result
                        // is a hex string without the hash, which is prepended below;
                        // Color.parseColor throws if the string is not a valid color.
                        val color = iconRepository.getMapOverlay(it.agencyAndType).routeColor()(it)
                        chipGroup.addView(Chip(requireContext(), null, R.attr.routeChipStyle).apply {
                            chipBackgroundColor = ColorStateList.valueOf( Color.parseColor("#$color"))
                            layoutParams = ChipGroup.LayoutParams(
                                ChipGroup.LayoutParams.WRAP_CONTENT,
                                requireContext().dpToPx(20f))
                            text = it.humanId
                        })
                    }
                }
                .root
        }

    companion object {
        fun newInstance(
            configList: List<UnivAgencyAndType>,
            lat: Float, lng: Float, zoom: Float,
            maxInitialAutoCenterDistanceMeters: Float
        ) =
            EvroTixFragment().also {
                // The bundle starts as the encoded config list and the four floats are added to
                // it, so their keys must not clash with the codec's keys.
                it.arguments =
                    it.toBundle(configList).apply {
                        putFloat( KEY_MAP_LAT, lat )
                        putFloat( KEY_MAP_LNG, lng )
                        putFloat( KEY_MAP_ZOOM, zoom )
                        putFloat( KEY_MAX_AUTO_CENTER_DISTANCE_METERS, maxInitialAutoCenterDistanceMeters )
                    }
            }
    }

    /**
     * Delegates to the shared codec; parseConfigList reads back what this wrote for the view model
     * parameters.
     */
    fun toBundle(configList: List<UnivAgencyAndType>): Bundle = configCodec.toBundle(configList)
    fun parseConfigList(bundle: Bundle): List<UnivAgencyAndType> = configCodec.fromBundle(bundle)
}

/**
 * The same keys are written in newInstance and read back for the view model parameters and the
 * starting camera in onMapReady.
 */
private const val KEY_MAP_LAT = "lat"
private const val KEY_MAP_LNG = "lng"
private const val KEY_MAP_ZOOM = "zoom"
private const val KEY_MAX_AUTO_CENTER_DISTANCE_METERS = "max_auto_center_distance_meters"
