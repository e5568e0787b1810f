/*
 * Shows one transit route on a Google map above a sliding panel that lists the route's stops,
 * driven by a view model whose UI state and one-off events the fragment observes. Route ID, route
 * type and the first camera position arrive through the arguments bundle built in the companion
 * object. The map callback `onMapReady` wires the stop list, info windows, panel, controllers and
 * observers, so nothing is drawn before the map exists. Each Success state replaces the polyline,
 * stop markers and direction arrows; camera-idle callbacks then show or hide the markers by zoom
 * level. Stop taps and poster navigation are forwarded to the host activity, which must implement
 * `RouteTripShapesListener`.
 */
package route.stops

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.univ.R
import com.torravel.univ.databinding.FragmentRouteTripShapesBinding
import com.torravel.univ.databinding.UnivShapesStopInfoWindowBinding
import com.torravel.univ.domain.entities.CodedType
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.domain.entities.UnivUiTripShape
import com.torravel.univ.lib.ui.routetripshapes.UiStopForShapeHolder
import com.alrofen.transit.shared.R as SharedR
import com.alrofen.transit.shared.databinding.SharedRetryBinding
import com.alrofen.transit.shared.lib.ui.TintedBackgroundDrawable
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import com.google.android.gms.maps.CameraUpdate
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
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import app.transit.ui.MapController
import app.transit.ui.RetryController
import app.transit.ui.UserLocationMarker
import app.ui.extensions.distanceTo
import app.ui.extensions.headingTo
import logging.Logger
import mapcenter.MapCenterViewModel
import livedata.ObserverAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.transit.model.IconConfig
import app.transit.RouteIconRenderer
import app.transit.TransitConfigSource
import app.ui.extensions.dpToPx
import app.ui.extensions.generateBitmapFromVectorDrawable
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.visible
import app.favorites.RouteTripShapesViewModel

class RouteTripShapesFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnInfoWindowClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so `requireBinding` only works while the
     * view exists.
     */
    private var binding: FragmentRouteTripShapesBinding? = null
    /**
     * Bound to the same root view as `binding`, so it shares that binding's lifetime.
     */
    private var retryBinding: SharedRetryBinding? = null
    private val retryController = RetryController()
    private fun requireBinding(): FragmentRouteTripShapesBinding {
        return binding!!
    }

    private fun requireRetryBinding(): SharedRetryBinding {
        return retryBinding!!
    }

    private val mapController = MapController()
    private val locationTracker = UserLocationMarker()

    /**
     * Both injected services are read lazily. Every color, icon and overlay lookup below goes
     * through `getMapOverlay` on `routeRepository`.
     */
    private val routeIconRenderer: RouteIconRenderer by inject()
    private val routeRepository: TransitConfigSource by inject()

    private var listener: RouteTripShapesListener? = null

    /**
     * Built lazily from the arguments: the route ID string is wrapped back into `UnivAgencyAndId`
     * and the int code into `CodedType`. A missing ROUTE_ID makes the `!!` throw on first access.
     */
    private val viewModel: RouteTripShapesViewModel by viewModel {
        parametersOf(
            UnivAgencyAndId(
                requireArguments().getString(ROUTE_ID)!!
            ),
            CodedType.fromCode(requireArguments().getInt(ROUTE_TYPE))
        )
    }

    /**
     * Computed once, from whichever `tripShape` is set at first access, and reused for every later
     * shape. `drawShape` assigns `tripShape` before any marker reads this, so the `!!` holds
     * there. The overlay's color string gets a '#' prefix before `Color.parseColor`, which throws
     * if the result is not a valid color.
     */
    private val directionBitmap: Bitmap by lazy {
        val color = routeRepository.getMapOverlay(tripShape!!.route.agencyAndType)
            .routeColor()(tripShape!!.route)
        generateBitmapFromVectorDrawable(
            requireContext(), R.drawable.ic_direction_arrow, Color.parseColor(
                "#$color"
            ), 1.2f
        )
    }

    /**
     * Like `directionBitmap`, this is built once from the first shape's route icon at scale 0.8
     * and shared by every stop marker.
     */
    private val stopBitmap: Bitmap by lazy {
        val baseBitmap = routeRepository.getMapOverlay(tripShape!!.route.agencyAndType)
        routeIconRenderer.createIcon(baseBitmap.routeIcon()(tripShape!!.route), 0.8f)
    }

    /**
     * Assigned only in onMapReady. Every method that touches `map` runs after that, either from
     * the map callback or from observers registered there.
     */
    private lateinit var map: GoogleMap
    private var tripShape: UnivUiTripShape? = null
    /**
     * Handles of what is drawn for the current shape, kept so the next `drawShape` can remove them
     * before adding new ones.
     */
    private var tripPolyline: Polyline? = null
    private val stopMarkers = mutableListOf<Marker>()
    private val directionMarkers = mutableListOf<Marker>()

    /**
     * The builder collects every polyline point and the camera animates to their bounds with a 40
     * px padding. An empty shape returns early, because `LatLngBounds.Builder.build` throws when
     * no point was included.
     */
    private fun fitCameraTo(polyline: Polyline) {
        if (polyline.points.isEmpty()) return
        val latLngBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
        polyline.points.forEach {
            latLngBuilder.include(it)
        }
        val latLngBounds: LatLngBounds = latLngBuilder.build()
        val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 40)
        map.animateCamera(cu)
    }

    private fun scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    interface RouteTripShapesListener {
        fun onStopSelected(uiStop: UnivUiStop)
        fun onRouteSelected(routeId: UnivAgencyAndId, routeType: CodedType)
    }

    /**
     * The host context must implement the listener. Otherwise attaching fails straight away with a
     * ClassCastException rather than later, when an event arrives.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? RouteTripShapesListener
        if (listener == null) {
            throw ClassCastException("$context must implement RouteTripShapesFragmentListener")
        }
    }

    private val shapeAdapter by lazy {
        RouteStopAdapter(
            R.layout.item_stop_for_shape,
            UiStopForShapeHolder::class.java,
            viewModel,
            asyncDiffUtil = StopDiffCallback()
        )
    }

    /**
     * The same instance is handed to the RecyclerView in onMapReady, so `scrollToTop` moves the
     * list that is on screen.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) }

    /**
     * Used as the whole info-window view. A marker whose tag is not a `UnivUiStop` returns null,
     * so the map falls back to its default window. A fresh view is inflated on every call: the
     * stop name and code, an icon from the stop's own overlay, then one chip per serving route,
     * colored from that route's overlay and 20dp tall.
     */
    private fun createStopInfoView(marker: Marker): View? {
        val uiStop: UnivUiStop = marker.tag as? UnivUiStop ?: return null
        val infoWindowBinding = UnivShapesStopInfoWindowBinding.inflate(layoutInflater, null, false)

        val shapeDrawable = TintedBackgroundDrawable(requireContext()).apply {
            applyTintColor(ContextCompat.getColor(requireContext(), R.color.stop_info_window_background))
        }

        infoWindowBinding.infoWindowContainer.background = shapeDrawable
        infoWindowBinding.stopNameTv.text = uiStop.stop.name
        infoWindowBinding.stopCodeTv.text = uiStop.stop.humanId

        val baseBitmap = routeRepository.getMapOverlay(uiStop.config)

        val stopBitmap =
            routeIconRenderer.createIcon(IconConfig(null, null, baseBitmap.iconRes()), 0.8f)

        infoWindowBinding.stopIconIv.setImageBitmap(stopBitmap)

        uiStop.routes.forEach {
            val color =
                routeRepository.getMapOverlay(it.agencyAndType).routeColor().invoke(it)
            val chip = Chip(requireContext(), null, R.attr.routeChipStyle).apply {
                chipBackgroundColor =
                    ColorStateList.valueOf(Color.parseColor("#$color"))
                layoutParams = ChipGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    requireContext().dpToPx(20f)
                )
                text = it.humanId
            }
            infoWindowBinding.routesChipGroup.addView(chip)
        }
        return infoWindowBinding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentRouteTripShapesBinding.inflate(inflater, container, false)
        // The retry views live inside the fragment layout, so they are bound from the same root
        // instead of being inflated separately.
        retryBinding = SharedRetryBinding.bind(requireBinding().root)

        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Retry reloads the shapes through the view model, and the resulting state comes back
        // through the `uiState` observer.
        bindRetry(requireRetryBinding()) {
            viewModel.reloadShapes()
        }

        // The cast assumes the layout holds a `SupportMapFragment` with this ID. The rest of setup
        // continues in onMapReady.
        val fragment =
            childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        fragment.getMapAsync(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        retryBinding = null
    }

    /**
     * Thresholds are inclusive on the hidden side. At zoom 12 both stops and arrows are hidden, at
     * 12.5 stops show but arrows stay hidden, and at 13.5 both show. Visibility is only written
     * when it changes.
     */
    private fun updateMarkerVisibility() {
        map.cameraPosition.zoom.let {
            if (it <= 12f) {
                stopMarkers.forEach {
                    if (it.isVisible) it.isVisible = false
                }
            } else {
                stopMarkers.forEach {
                    if (!it.isVisible) it.isVisible = true
                }
            }

            if (it <= 13f) {
                directionMarkers.forEach {
                    if (it.isVisible) it.isVisible = false
                }
            } else {
                directionMarkers.forEach {
                    if (!it.isVisible) it.isVisible = true
                }
            }
        }
    }

    /**
     * Both listeners need the view, so this is called from onMapReady while the binding is
     * non-null.
     */
    private fun setupSlidingPanel() = with(binding!!) {
        // observe layout to set panel offset when layout is ready
        umanoSlidingLayout.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // remove observer to avoid multiple calls
                umanoSlidingLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                val height = umanoSlidingLayout.measuredHeight
                // The offset is a quarter of the measured height minus 16dp. With a height of 1600
                // px and a 2x density, that is 400 − 32 = 368 px. The listener removes itself
                // first, so this runs only on the first layout pass.
                umanoSlidingLayout.setParallaxOffset((height / 4) - requireContext().dpToPx(16f))
            }
        })

        umanoSlidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                Logger.log("slideOffset: $slideOffset")
                // slideOffset runs from 0 when collapsed to 1 when expanded. At 0.5 the arrow
                // turns 90° and the buttons are half transparent. The posters button is only faded
                // while it is shown.
                panelArrowIv.rotation = 180f * slideOffset
                directionFab.alpha = 1 - slideOffset
                if (postersFab.visibility != View.GONE) {
                    postersFab.alpha = 1 - slideOffset
                }
            }

            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState,
            ) {
            }
        })
    }

    private fun onDirectionClicked(view: View) {
        viewModel.onSwitchTripPressed()
    }

    private fun onPostersClicked(view: View) {
        viewModel.navigateToPosters()
    }

    private fun onRoutesClicked(view: View) {
        viewModel.centerMap()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // A boolean resource picks the dark or light raw style, so the choice follows the resource
        // configuration, not a runtime setting.
        if (requireActivity().resources.getBoolean(SharedR.bool.use_dark_map)) {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), SharedR.raw.map_style_dark
                )
            )
        } else {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), SharedR.raw.map_style_light
                )
            )
        }

        // The initial camera comes from the arguments. A key that is absent reads as 0f through
        // `Bundle.getFloat`.
        val lat = requireArguments().getFloat(LATITUDE)
        val lng = requireArguments().getFloat(LONGITUDE)
        val zoom = requireArguments().getFloat(ZOOM)
        val location = LatLng(lat.toDouble(), lng.toDouble())
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(location, zoom)
        )

        // Turning off rotation keeps north up, so the flat direction arrows keep a fixed
        // orientation relative to the screen.
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.setOnCameraIdleListener(this)

        // The stop list is attached here, after the map is ready, together with the rest of the
        // setup.
        with(requireBinding().stopsRv) {
            layoutManager = this@RouteTripShapesFragment.layoutManager
            adapter = shapeAdapter
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        // Returning a view from `getInfoWindow` replaces the whole window frame. `getInfoContents`
        // is then never consulted for stop markers.
        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View? {
                return null
            }

            override fun getInfoWindow(marker: Marker): View? {
                return createStopInfoView(marker)
            }
        })
        map.setOnInfoWindowClickListener(this)

        setupSlidingPanel()

        bindMapController(
            fragment = this@RouteTripShapesFragment,
            map = map,
            viewModel = viewModel
        )

        bindUserLocation(
            map = map,
            userLocationLiveData = viewModel.autoCenterPoint,
            lifecycleOwner = viewLifecycleOwner
        )

        // Observers are registered last, so each state arrives after the map, list and controllers
        // are ready.
        observeViewModel()
    }

    /**
     * Called for each Success state, it replaces all drawing for the previous shape. `tripShape`
     * is set before the lazy bitmaps are first read by the marker code below.
     */
    private fun drawShape(uiTripShape: UnivUiTripShape) {
        val color =
            routeRepository.getMapOverlay(uiTripShape.route.agencyAndType)
                .routeColor()
                .invoke(uiTripShape.route)
        tripShape = uiTripShape

        shapeAdapter.route = uiTripShape.route
        shapeAdapter.setItems(uiTripShape.uiStops)

        // The list scroll is delayed 200 ms so it runs after the adapter has been given the new
        // items, not in the same frame as `setItems`.
        Handler().postDelayed({
            scrollToTop()
        }, 200L)

        val points = uiTripShape.shapePoints.map {
            LatLng(it.lat.toDouble(), it.lng.toDouble())
        }
        // The old polyline and every old marker are removed and their lists cleared before
        // drawing, so repeated states never stack shapes on the map.
        tripPolyline?.remove()

        directionMarkers.forEach { it.remove() }
        directionMarkers.clear()

        stopMarkers.forEach { it.remove() }
        stopMarkers.clear()

        val newPolyline = map.addPolyline(
            PolylineOptions()
                .color(Color.parseColor("#$color"))
                .clickable(false)
                .addAll(points)
        )
        // The camera is fitted to the new polyline here. Stop and arrow visibility is then settled
        // by the camera-idle callback that follows the animation.
        fitCameraTo(newPolyline)
        tripPolyline = newPolyline

        uiTripShape.uiStops.forEach { stop ->
            val marker = map.addMarker(
                MarkerOptions()
                    .position(
                        LatLng(
                            stop.stop.lat.toDouble(),
                            stop.stop.lng.toDouble(),
                        )
                    )
                    .icon(BitmapDescriptorFactory.fromBitmap(stopBitmap))
                    .anchor(0.5f, 0.5f)
            )
            // The stop is stored in the tag. `createStopInfoView`, `onInfoWindowClick` and the
            // CenterSelectedStop handler all read it back from there.
            marker?.tag = stop
            marker?.let { stopMarkers.add(it) }
        }

        // drop a direction arrow each time the accumulated distance along the shape passes 600
        var traveled = 0.0
        // Segment lengths come from the `distanceTo` extension. With segments of 250, 250 and 200,
        // the total reaches 700 on the third, so an arrow goes at that segment's midpoint and the
        // total resets to 0, dropping the 100 of overshoot. Shapes with fewer than two points get
        // no arrows.
        for (i in 1 until points.size) {
            val start = points[i - 1]
            val end = points[i]

            val dist =
                start.distanceTo(end)

            traveled += dist

            if (traveled > 600) {
                // The arrow is rotated to the segment's heading and marked flat, so it turns with
                // the map surface and points along the route.
                val rotation = start.headingTo(end)
                val location = LatLng(
                    (start.latitude + end.latitude) / 2,
                    (start.longitude + end.longitude) / 2,
                )
                val dirMarker = map.addMarker(
                    MarkerOptions()
                        .position(location)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                directionBitmap,
                            )
                        )
                        .rotation(rotation.toFloat())
                        .anchor(0.5f, 0.5f)
                        .flat(true)
                )
                dirMarker?.let { directionMarkers.add(it) }
                traveled = 0.0
            }
        }
    }

    override fun onCameraIdle() {
        updateMarkerVisibility()
    }

    /**
     * Tapping a stop's info window sends the stop to the view model. The host callback fires
     * later, through the StopPressed event.
     */
    override fun onInfoWindowClick(marker: Marker) {
        (marker.tag as UnivUiStop).let {
            viewModel.onStopPressed(it)
        }
    }

    /**
     * When the overlay's `isFavorite` is true, the renderer draws a route icon into `routeLogo`.
     * Otherwise the route's short ID is shown as text on a background tinted with the route color.
     * Either way, exactly one of the two views is visible.
     */
    private fun bindRouteHeader(route: UnivUiTripShape) = with(binding!!) {
        val baseMapOverlay =
            routeRepository.getMapOverlay(route.route.agencyAndType)
        val color =
            baseMapOverlay.routeColor().invoke(route.route)

        val hasCustomIcon =
            baseMapOverlay.isFavorite
        if (hasCustomIcon) {
            routeIconRenderer.addRouteIconView(
                route = route.route,
                layout = routeLogo
            )
            routeLogo.visible()
            routeHumanIdTv.gone()
        } else {
            routeHumanIdTv.text = route.route.humanId
            DrawableCompat.setTint(
                routeHumanIdTv.background,
                Color.parseColor("#$color")
            )
            routeLogo.gone()
            routeHumanIdTv.visible()
        }

        routeNameTv.text = route.route.name
        // Marking the name as selected lets a TextView set up for marquee scroll long names.
        routeNameTv.isSelected = true
        lineDirectionTv.text = route.trip.head
        lineDirectionTv.visible()
        lineDirectionArrowIv.visible()
    }

    /**
     * Named for the loading state, but it only hides the retry views. The progress bar is toggled
     * separately in the observer.
     */
    fun showLoading() {
        retryController.hideRetry()
    }

    fun showError() {
        retryController.showRetry()
    }

    fun bindMapController(fragment: Fragment, map: GoogleMap, viewModel: MapCenterViewModel) {
        mapController.bind(
            fragment = fragment,
            map = map,
            viewModel = viewModel
        )
    }

    fun bindRetry(binding: SharedRetryBinding, onRetryPressedAction: () -> Unit) {
        retryController.bind(binding, onRetryPressedAction)
    }

    fun bindUserLocation(
        map: GoogleMap,
        userLocationLiveData: LiveData<GeoPoint>,
        lifecycleOwner: LifecycleOwner
    ) {
        locationTracker.bind(
            map = map,
            userLocationLiveData = userLocationLiveData,
            lifecycleOwner = lifecycleOwner
        )
    }

    private fun observeViewModel() {
        // `exhaustive` makes the compiler require a branch for every UiState. Success shows the
        // panel, header and shape, then shows or hides the direction and posters buttons from the
        // state flags. Empty hides the panel and shows retry.
        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is RouteTripShapesViewModel.UiState.Success -> {
                    requireBinding().umanoSlidingLayout.visible()
                    showLoading()
                    bindRouteHeader(it.uiShape)
                    drawShape(it.uiShape)
                    if (it.hasMultipleShapes) {
                        requireBinding().directionFab.visible()
                    } else {
                        requireBinding().directionFab.gone()
                    }

                    if (it.hasPosters) {
                        requireBinding().postersFab.visible()
                    } else {
                        requireBinding().postersFab.gone()
                    }

                    requireBinding().progressBar.gone()
                }
                RouteTripShapesViewModel.UiState.Empty -> {
                    requireBinding().progressBar.gone()
                    requireBinding().umanoSlidingLayout.invisible()
                    showError()
                }
                RouteTripShapesViewModel.UiState.Loading -> {
                    requireBinding().umanoSlidingLayout.visible()
                    requireBinding().progressBar.visible()
                    showLoading()
                }
            }.exhaustive
        }

        // `ObserverAdapter` wraps the event handler passed to the observer.
        viewModel.routeEvents.observe(viewLifecycleOwner, ObserverAdapter { event ->
            when (event) {
                is RouteTripShapesViewModel.RouteEvent.CenterSelectedStop -> {
                    // Stops are compared by equality with the marker tags. If no marker matches,
                    // the event does nothing.
                    val marker = stopMarkers.find { marker ->
                        val stop = marker.tag as? UnivUiStop
                        stop == event.uiStop
                    }
                    marker?.let {
                        // Zoom 14 is above both visibility thresholds. The marker is still made
                        // visible right away, because the camera-idle update only runs once the
                        // animation ends and the info window is shown now.
                        map.animateCamera(
                            CameraUpdateFactory
                                .newLatLngZoom(
                                    it.position,
                                    14f,
                                ),
                        )
                        it.isVisible = true
                        it.showInfoWindow()
                    }
                }
                is RouteTripShapesViewModel.RouteEvent.StopPressed -> {
                    listener?.onStopSelected(
                        event.uiStop,
                    )
                }
                is RouteTripShapesViewModel.RouteEvent.NavigateToPosters -> {
                    // The route type for the posters callback is read again from the arguments,
                    // not taken from the event.
                    listener?.onRouteSelected(
                        event.composedRouteId,
                        CodedType.fromCode(requireArguments().getInt(ROUTE_TYPE)),
                    )
                }
            }.exhaustive
        })

        // Click listeners are set here, once the map is ready. Each one only forwards to the view
        // model, whose events or states drive the result.
        requireBinding().directionFab.setOnClickListener {
            onDirectionClicked(it)
        }

        requireBinding().postersFab.setOnClickListener {
            onPostersClicked(it)
        }

        requireBinding().routesButton.setOnClickListener {
            onRoutesClicked(it)
        }
    }

    companion object {
        private const val LATITUDE = "lat"
        private const val LONGITUDE = "lng"
        private const val ZOOM = "zoom"
        private const val ROUTE_ID = "route_id"
        private const val ROUTE_TYPE = "route_type"

        /**
         * Stores the route ID as its `agencyAndIdString`, which is restored with the
         * `UnivAgencyAndId` constructor in the `viewModel` delegate, along with the initial camera
         * latitude, longitude and zoom read in onMapReady.
         */
        fun createArguments(
            routeId: UnivAgencyAndId,
            routeType: CodedType,
            lat: Float,
            lng: Float,
            zoom: Float,
        ) = Bundle()
            .apply {
                putString(ROUTE_ID, routeId!!.agencyAndIdString)
                putFloat(LATITUDE, lat)
                putFloat(LONGITUDE, lng)
                putFloat(ZOOM, zoom)
                // The route type is stored as its int code and restored with `CodedType.fromCode`
                // when the view model is created.
                putInt(ROUTE_TYPE, routeType.typeCode)
            }

        /**
         * Use this, not the bare constructor: the view model and onMapReady both read from
         * `requireArguments`, which throws when no arguments were set.
         */
        fun newInstance(composedRouteId: UnivAgencyAndId, routeType: CodedType, lat: Float, lng: Float, zoom: Float) =
            RouteTripShapesFragment().apply {
                arguments = createArguments(composedRouteId, routeType, lat, lng, zoom)
            }
    }
}
