/*
 * Shows a map of bike stations where each marker is drawn with its live count of bikes or free
 * docks, and where its icon and colour reflect that count. onViewCreated asks for the map
 * asynchronously; onMapReady styles it, registers the info-window adapter and click handler, then
 * collects three view-model flows while the view is at least STARTED. Each successful map state
 * goes through updateStationMarkers: the first time it creates the markers and fits the camera,
 * and after that it only redraws their icons. The statuses, infos and favorites caches are keyed
 * by station id, which is stored in each marker's tag, and the info window reads from them. The
 * switch toggles between bike and dock mode, and clicking an info window toggles that station's
 * favourite state.
 */
package com.alrofen.transit.bike.lib.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bikes.BikeStationsMapViewModel
import app.bikes.BikeStationsMapViewModel.MapState
import app.bikes.BikeViewModel
import app.ui.extensions.dpToPx
import app.ui.extensions.drawLabel
import app.ui.extensions.drawableToBitmap
import app.ui.extensions.formatResString
import app.ui.extensions.hide
import app.ui.extensions.show
import com.alrofen.transit.bike.R
import com.alrofen.transit.bike.databinding.FragmentBikeStationMapBinding
import com.alrofen.transit.bike.databinding.InfoWindowBikeStationBinding
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfo
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationStatus
import com.alrofen.transit.shared.lib.ui.ViewBindingFragment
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
import com.google.android.material.snackbar.Snackbar
import di.BikeQualifiers.BIKE_SERVICE_NAME
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.launch
import logging.Log2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.ui.extensions.BadgeSpan

/**
 * Receives the map through OnMapReadyCallback, so all map work waits until getMapAsync in
 * onViewCreated delivers it.
 */
class BikeStationMapFragment :
    ViewBindingFragment<FragmentBikeStationMapBinding>(FragmentBikeStationMapBinding::class),
    OnMapReadyCallback {

    /**
     * Scoped to the activity, so selection and title events can come from outside this fragment;
     * the map view model below belongs to this fragment alone.
     */
    private val stationViewModel: BikeViewModel by activityViewModel<BikeViewModel>()
    private val mapViewModel: BikeStationsMapViewModel by viewModel<BikeStationsMapViewModel>()
    private val serviceName: String by inject(named(BIKE_SERVICE_NAME))
    /**
     * Assigned in onMapReady before any collector is launched, and updateStationMarkers is only
     * reached from those collectors, so it is never read unset.
     */
    private lateinit var map: GoogleMap
    /**
     * An empty map means no marker has been created yet, which is how updateStationMarkers knows
     * to fit the camera to all stations.
     */
    private val markers = mutableMapOf<String, Marker>()
    /**
     * Entries are overwritten by id and never removed, so a station absent from a later status
     * list keeps its last known status in the info window.
     */
    private val statuses = mutableMapOf<String, BikeStationStatus>()
    /**
     * Filled only when a marker is first created; later updates to an existing station do not
     * refresh its entry here.
     */
    private val infos = mutableMapOf<String, BikeStationInfo>()
    /**
     * Rewritten for every station on each update, and read by the info window to choose the filled
     * or outlined favourite icon.
     */
    private val favorites = mutableMapOf<String, Boolean>()

    /**
     * The status is null if the station info for a station exists but
     * the real-time info does not.
     */
    private fun selectMarkerIcon(
        status: BikeStationStatus?,
        isLookingForBikes: Boolean,
        isFavorite: Boolean
    ): Pair<Int, Float> {
        // With no real-time status the icon is unavailable in both modes, and even favourites stay
        // at scale 1 instead of the enlarged 1.25.
        return if (status == null) {
            if (isFavorite) {
                Pair(R.drawable.ic_station_favorite_unavailable, 1f)
            } else {
                Pair(R.drawable.ic_station_unavailable, 1f)
            }
        } else {
            if (isFavorite) {
                if (isLookingForBikes) {
                    val icon = when {
                        // A status of 0 is checked first, so a station with that status shows as
                        // unavailable even when it has bikes.
                        status.status == 0 -> {
                            R.drawable.ic_station_favorite_unavailable
                        }

                        // Thresholds are inclusive: 2 or 3 bikes give low, 4 or 5 give medium, and
                        // 6 or more give high.
                        status.availableBikes <= 3 -> {
                            R.drawable.ic_station_favorite_low
                        }

                        status.availableBikes <= 5 -> {
                            R.drawable.ic_station_favorite_medium
                        }

                        else -> {
                            R.drawable.ic_station_favorite_high
                        }
                    }
                    // Favourite icons are drawn at 1.25 times the size so they stand out from the
                    // others.
                    Pair(icon, 1.25f)
                } else {
                    // Dock mode applies the same 3 and 5 thresholds to availableDocks instead of
                    // availableBikes.
                    val icon = when {
                        status.status == 0 -> {
                            R.drawable.ic_station_favorite_unavailable
                        }

                        status.availableDocks <= 3 -> {
                            R.drawable.ic_station_favorite_low
                        }

                        status.availableDocks <= 5 -> {
                            R.drawable.ic_station_favorite_medium
                        }

                        else -> {
                            R.drawable.ic_station_favorite_high
                        }
                    }
                    Pair(icon, 1.25f)
                }
            } else {
                // Non-favourite branches mirror the favourite ones, using the plain icon set at
                // scale 1.
                if (isLookingForBikes) {
                    val icon = when {
                        status.status == 0 -> {
                            R.drawable.ic_station_unavailable
                        }

                        status.availableBikes <= 3 -> {
                            R.drawable.ic_station_low
                        }

                        status.availableBikes <= 5 -> {
                            R.drawable.ic_station_medium
                        }

                        else -> {
                            R.drawable.ic_station_high
                        }
                    }
                    Pair(icon, 1f)
                } else {
                    val icon = when {
                        status.status == 0 -> {
                            R.drawable.ic_station_unavailable
                        }

                        status.availableDocks <= 3 -> {
                            R.drawable.ic_station_low
                        }

                        status.availableDocks <= 5 -> {
                            R.drawable.ic_station_medium
                        }

                        else -> {
                            R.drawable.ic_station_high
                        }
                    }
                    Pair(icon, 1f)
                }
            }
        }
    }

    /**
     * Rasterises the icon chosen by selectMarkerIcon at its scale and draws the count text on top,
     * giving one bitmap per marker per update.
     */
    private fun createMarkerBitmap(
        status: BikeStationStatus?,
        isLookingForBikes: Boolean,
        isFavorite: Boolean,
        text: String
    ): Bitmap {
        val (id, scale) = selectMarkerIcon(status, isLookingForBikes, isFavorite)
        val vectorDrawable = AppCompatResources.getDrawable(requireContext(), id)
        // The !! throws if the drawable resource cannot be loaded.
        val bitmap = vectorDrawable!!.drawableToBitmap(scale)
        bitmap.drawLabel(text, requireContext())
        return bitmap
    }

    /**
     * When the same id appears twice in one list, the later entry wins.
     */
    private fun cacheStatuses(list: List<BikeStationStatus>) {
        for (bikeStationStatus in list) {
            statuses[bikeStationStatus.id] = bikeStationStatus
        }
    }

    /**
     * The message inserts the injected service name into the error string.
     */
    private fun showErrorSnackbar() {
        val message = requireContext().formatResString(
            R.string.bike_service_error,
            serviceName
        )
        Snackbar
            .make(
                binding.root,
                message,
                Snackbar.LENGTH_LONG
            ).show()
    }

    private fun showFavoriteAddedSnackbar() {
        Snackbar
            .make(
                binding.root,
                com.alrofen.transit.shared.R.string.favorite_added,
                Snackbar.LENGTH_SHORT
            ).show()
    }

    private fun showFavoriteRemovedSnackbar() {
        Snackbar
            .make(
                binding.root,
                com.alrofen.transit.shared.R.string.favorite_removed,
                Snackbar.LENGTH_SHORT
            ).show()
    }


    /**
     * If this is the first time we've updated the map then we need to
     * create all the markers and set the bounds for the camera.
     *
     * Otherwise, we need to update all the existing markers.
     */
    private fun updateStationMarkers(
        stations: List<BikeStationInfo>,
        favoriteStations: List<BikeStationInfo>,
        statusList: List<BikeStationStatus>,
        userLooksForBikes: Boolean,
        displayStationId: String?
    ) {
        // Stays null on every update after the first, so the camera is fitted to the whole set
        // only once and the user's later panning is left alone.
        var latLngBounds: LatLngBounds.Builder? = null

        // If this is the first time we've completed an update then we create
        // a bounds that focuses on the entire set of results.
        if (markers.isEmpty() && stations.isNotEmpty()) {
            latLngBounds = LatLngBounds.builder()
        }

        cacheStatuses(statusList)

        for (station in stations) {
            // A linear search per station; null when the status list has no entry for it, which
            // leads to the "--" label and the unavailable icon.
            val status = statusList.find { it.id == station.id }
            // Relies on BikeStationInfo equality, so a favourite must be equal to the station
            // object, not merely share its id.
            val isFavorite = favoriteStations.contains(station)
            favorites[station.id] = isFavorite
            // New stations get a full marker; known ones only have their icon redrawn, and their
            // position and title stay as first set.
            if (!markers.containsKey(station.id)) {
                val markerOptions = MarkerOptions()
                    .position(LatLng(station.lat.toDouble(), station.lng.toDouble()))
                    .title(station.description)
                // For example, in bike mode a status with availableBikes 7 gives "7", while a
                // missing status gives "--".
                val statusText = if (userLooksForBikes) {
                    status?.availableBikes?.toString() ?: "--"
                } else {
                    status?.availableDocks?.toString() ?: "--"
                }
                // Add the marker with an icon showing the station's count
                val marker = map.addMarker(
                    markerOptions.icon(
                        BitmapDescriptorFactory.fromBitmap(
                            createMarkerBitmap(
                                status,
                                userLooksForBikes,
                                isFavorite,
                                statusText
                            )
                        )
                    )
                )
                // When addMarker returns null nothing is cached for the station, so the next
                // update tries to create it again.
                if (marker != null) {
                    // The tag carries the station id that the info-window adapter and the click
                    // handler read back with a String cast.
                    marker.tag = station.id
                    markers[station.id] = marker
                    // Create the cache for the station info window
                    infos[station.id] = station
                    // The station to display gets its info window opened and the camera moved to
                    // it; every other marker has its window closed.
                    if (station.id == displayStationId) {
                        marker.showInfoWindow()
                        map.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
                    } else {
                        marker.hideInfoWindow()
                    }
                    // Only markers created in this pass are added to the bounds, and the builder
                    // is null unless this is the first fill.
                    latLngBounds?.include(marker.position)
                }
            } else {
                // getValue cannot fail here because containsKey was just checked.
                val marker: Marker = markers.getValue(station.id)
                val statusText = if (userLooksForBikes) {
                    status?.availableBikes?.toString() ?: "--"
                } else {
                    status?.availableDocks?.toString() ?: "--"
                }
                val bmp = createMarkerBitmap(status, userLooksForBikes, isFavorite, statusText)
                // Every Success emission redraws every icon, so a mode switch or a changed count
                // is visible at once.
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp))
                if (station.id == displayStationId) {
                    marker.showInfoWindow()
                    map.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
                } else {
                    marker.hideInfoWindow()
                }
            }
        }
        // The camera jumps without animation to show all first-time markers, with 15 dp of padding
        // converted to pixels.
        if (latLngBounds != null) {
            map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    latLngBounds.build(),
                    dpToPx(requireContext(), 15f)
                )
            )
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The map can arrive after the view is gone; with no view lifecycle owner, launching
        // collectors or touching the binding would fail.
        if (viewLifecycleOwnerLiveData.value == null) return
        map = googleMap
        // Pick the map style from the resource flag
        if (requireActivity().resources.getBoolean(com.alrofen.transit.shared.R.bool.use_alternate_map_style)) {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    com.alrofen.transit.shared.R.raw.map_style_alternate
                )
            )
        } else {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    com.alrofen.transit.shared.R.raw.map_style_default
                )
            )
        }
        // Both are registered before any markers exist, so every marker uses the custom contents
        // and the favourite toggle.
        map.setInfoWindowAdapter(StationInfoWindowAdapter())
        map.setOnInfoWindowClickListener(InfoWindowClickHandler())
        map.uiSettings.isMapToolbarEnabled = false

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, which is why the event flags
            // below are consumed explicitly.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Respond to station selection and title update events
                launch {
                    stationViewModel.events.collect { events ->
                        events.showSelectedStationId?.let {
                            stationViewModel.clearSelectedStation()
                            mapViewModel.highlightStation(it)
                        }
                        if (events.updateMapTitle) {
                            // Reads the current map state instead of waiting for one, so the title
                            // is set only if data has already loaded.
                            val state = mapViewModel.mapState.value
                            if (state is MapState.Success) {
                                val r = (activity as? AppCompatActivity)
                                if (state.userLooksForBikes) {
                                    r?.supportActionBar?.setTitle(
                                        requireContext().getString(
                                            R.string.bike_map_title_bikes,
                                            serviceName
                                        )
                                    )
                                } else {
                                    r?.supportActionBar?.setTitle(
                                        requireContext().getString(
                                            R.string.bike_map_title_docks,
                                            serviceName
                                        )
                                    )
                                }
                            }

                            // Cleared, so the title is not set again on the next emission.
                            stationViewModel.clearMapTitleUpdate()
                        }
                    }
                }
                // Respond to map update events
                launch {
                    mapViewModel.mapEventsFlow.collect { events ->
                        if (events.showFavoriteAdded) {
                            showFavoriteAddedSnackbar()
                            mapViewModel.onShowFavoriteAddedConsumed()
                        }
                        if (events.showFavoriteRemoved) {
                            showFavoriteRemovedSnackbar()
                            mapViewModel.onShowFavoriteRemovedConsumed()
                        }

                    }
                }
                // Respond to map state changes
                launch {
                    mapViewModel.mapState.collect { state ->
                        if (state == MapState.Error) {
                            binding.cpProgress.hide()
                            binding.bikeSwitch.hide()
                            binding.map.hide()
                            binding.retry.retryGroup.show()
                            showErrorSnackbar()

                        } else if (state == MapState.Loading) {
                            binding.cpProgress.show()
                            binding.bikeSwitch.hide()
                            binding.map.show()
                            binding.retry.retryGroup.hide()
                        } else if (state is MapState.Success) {
                            binding.cpProgress.hide()
                            binding.bikeSwitch.show()
                            binding.map.show()
                            binding.retry.retryGroup.hide()

                            // Each success pushes the full station, favourite and status lists,
                            // plus the mode and the station to display, into the markers.
                            updateStationMarkers(
                                state.stationsList,
                                state.favoriteStationsList,
                                state.statusList,
                                state.userLooksForBikes,
                                state.displayStationId
                            )
                            // The title follows the mode in the state, so it also corrects any
                            // title set earlier by the switch handler.
                            val r = (requireActivity() as AppCompatActivity)
                            if (state.userLooksForBikes) {
                                r.supportActionBar?.setTitle(
                                    requireContext().formatResString(
                                        R.string.bike_map_title_bikes,
                                        serviceName
                                    )
                                )
                            } else {
                                r.supportActionBar?.setTitle(
                                    requireContext().formatResString(
                                        R.string.bike_map_title_docks,
                                        serviceName
                                    )
                                )
                            }
                        }
                    }
                }

            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map child fragment comes from the layout; getMapAsync calls onMapReady later with
        // the map.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Checked means dock mode and unchecked means bike mode, as handled in
        // onBikeSwitchChanged.
        binding.bikeSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            onBikeSwitchChanged(compoundButton, isChecked)
        }

        binding.retry.retryButton.setOnClickListener {
            onRetryClicked(it)
        }
    }

    /**
     * The title changes at once; the view model call then leads to new states that redraw the
     * markers for the chosen mode.
     */
    private fun onBikeSwitchChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        val r = (activity as? AppCompatActivity)
        if (isChecked) {
            r?.supportActionBar?.setTitle(requireContext().getString(R.string.bike_map_title_docks, serviceName))
            mapViewModel.stopLookingForBikes()
        } else {
            r?.supportActionBar?.setTitle(requireContext().getString(R.string.bike_map_title_bikes, serviceName))
            mapViewModel.startLookingForBikes()
        }
    }

    /**
     * Asks the view model to reload; the retry group is hidden again when a Loading or Success
     * state arrives.
     */
    private fun onRetryClicked(it: View?) {
        mapViewModel.refresh()
    }

    /**
     * Returning null from getInfoWindow keeps the map's default window frame and fills it with the
     * view from getInfoContents.
     */
    private inner class StationInfoWindowAdapter : GoogleMap.InfoWindowAdapter {

        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        override fun getInfoContents(marker: Marker): View {
            // The fragment's context is cast to AppCompatActivity to get its layout inflater.
            val activity = (this@BikeStationMapFragment.context as AppCompatActivity)
            val inflater = activity.layoutInflater
            val view = inflater.inflate(R.layout.info_window_bike_station, null)
            val binding = InfoWindowBikeStationBinding.bind(view)

            // The id comes from the tag set when the marker was created; infos is filled in the
            // same step, so a cached info is expected.
            val id = marker.tag as String
            val info = infos[id]
            // Ensure we have something to render.
            val realTimeStatus = statuses[id] ?: BikeStationStatus(
                id = info!!.id,
                humanId = info.humanId,
                status = 0,
                availableBikes = 0,
                availableDocks = 0
            )
            // Building the contents also reports the station as selected, so opening an info
            // window, by tap or from updateStationMarkers, updates the view model.
            mapViewModel.selectStation(id)
            val text = SpannableStringBuilder()
            text.append(realTimeStatus.humanId)
            // The badge covers only the human id, and the space appended afterwards falls outside
            // the exclusive-exclusive span.
            text.setSpan(
                BadgeSpan(
                    requireContext(),
                    R.color.station_label_primary,
                    R.color.station_label_secondary
                ),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.append(" ")
            binding.addressText.text = text

            // Bike and dock counts are coloured on their own; for example, status 1 with 4 bikes
            // and 10 docks gives a medium bike colour and a high dock colour.
            val bikeColor = ContextCompat.getColor(
                requireContext(),
                getStatusColor(
                    realTimeStatus,
                    true
                )
            )
            val docksColor = ContextCompat.getColor(
                requireContext(),
                getStatusColor(
                    realTimeStatus,
                    false
                )
            )
            // The station description fills the priceText view.
            binding.priceText.text = info?.description
            // Show both the bike and the dock counts
            binding.titleText.text =  if (realTimeStatus.status == 0) "--" else realTimeStatus.availableBikes.toString()
            binding.subtitleText.text =  if (realTimeStatus.status != 0) realTimeStatus.availableDocks.toString() else "--"
            binding.titleText.setTextColor(bikeColor)
            binding.subtitleText.setTextColor(docksColor)
            // Stations not seen in any update default to not favourite.
            if(favorites.getOrDefault(id, false)) {
                binding.rightIcon.setImageResource(com.alrofen.transit.shared.R.drawable.ic_favorite_filled)
            } else {
                binding.rightIcon.setImageResource(com.alrofen.transit.shared.R.drawable.ic_favorite_outline)
            }
            return view
        }
    }

    /**
     * Clicking the info window logs the station id and toggles its favourite state; the result
     * comes back as a snackbar event from mapEventsFlow.
     */
    private inner class InfoWindowClickHandler : GoogleMap.OnInfoWindowClickListener {
        override fun onInfoWindowClick(marker: Marker) {
            val id = marker.tag as String
            Log2.instance.i(id)
            mapViewModel.onToggleFavoriteStatus(id)
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments.
         */
        fun create(): BikeStationMapFragment {
            return BikeStationMapFragment()
        }

        /**
         * Uses the same inclusive 3 and 5 thresholds as the marker icons, so window colours match
         * marker icons; for example, 5 docks in dock mode gives station_medium, and a null status
         * gives station_unavailable.
         */
        @ColorRes
        fun getStatusColor(status: BikeStationStatus?, isLookingForBikes: Boolean): Int {
            return if (status == null) {
                R.color.station_unavailable
            } else if (isLookingForBikes) {
                when {
                    status.status == 0 -> {
                        R.color.station_unavailable
                    }

                    status.availableBikes <= 3 -> {
                        R.color.station_low
                    }

                    status.availableBikes <= 5 -> {
                        R.color.station_medium
                    }

                    else -> {
                        R.color.station_high
                    }
                }
            } else {
                when {
                    status.status == 0 -> {
                        R.color.station_unavailable
                    }

                    status.availableDocks <= 3 -> {
                        R.color.station_low
                    }

                    status.availableDocks <= 5 -> {
                        R.color.station_medium
                    }

                    else -> {
                        R.color.station_high
                    }
                }
            }
        }

    }
}
