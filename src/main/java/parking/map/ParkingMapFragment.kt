/*
 * Shows parking stations as markers on a Google map, with a sliding panel that holds the selected
 * station's details and rates. The activity-scoped view model supplies stations, favourites,
 * camera targets, the user's location, the location permission and stations chosen elsewhere. The
 * fragment-scoped view model takes marker and map clicks and answers with a selection view state,
 * a loading flag, rate details and events. onViewCreated binds the layout and requests the map;
 * only onMapReady registers click listeners and starts observing, so every observer runs with the
 * map set. The markers table, keyed by station id, lets a selection change swap the icons of
 * existing markers without rebuilding the map.
 */
package parking.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alrofen.transit.shared.R as SharedR
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.cyrivo.free.madrid.R
import app.ui.extensions.dpToPx
import com.cyrivo.free.madrid.databinding.FragmentParkingMapBinding
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingDetail
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStationFavorite
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingTab
import parking.map2.ParkingMapViewModel
import parking.map2.ParkingViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class ParkingMapFragment  : Fragment(R.layout.fragment_parking_map), OnMapReadyCallback,
    OnMarkerClickListener, OnMapClickListener {

    companion object {

        fun newInstance() : ParkingMapFragment {

            return ParkingMapFragment()

        }

    }

    /**
     * Set in onViewCreated and cleared in onDestroyView and onDestroy; read through getBinding.
     */
    private var binding : FragmentParkingMapBinding? = null

    /**
     * Null until onMapReady, so any map?. call made before then does nothing.
     */
    private var map: GoogleMap? = null

    /**
     * Pixel distance the info panel is moved down when hidden, and the list button moved up when
     * the panel is shown. It is 0 until setupViews converts 190dp.
     */
    private var peekHeight: Float = 0f

    /**
     * Rasterises a drawable at its intrinsic size into an ARGB bitmap, because marker icons need a
     * BitmapDescriptor. A drawable of 48×64 px gives a 48×64 bitmap. Returns null when the
     * resource yields no drawable.
     */
    private fun drawableToDescriptor(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(context, vectorResId)

        return drawable?.let {
            // A freshly loaded drawable has empty bounds, and draw paints only inside its bounds;
            // without this step the bitmap would stay blank.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)

            val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            it.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }

    }

    /**
     * Places a marker with the unselected icon at the station's coordinates. Returns null when the
     * map is not ready or when building the marker throws, for example during coordinate
     * conversion; in that case the error is printed and the station is simply left off the map.
     */
    private fun addStationMarker(parking: ParkingStation) : Marker? {
        var marker : Marker? = null

        try {

            map?.addMarker(
                MarkerOptions()
                    .position(LatLng(parking.lat.toDouble(), parking.lng.toDouble()))
                    .icon(getMarkerIcon(parking, false)))
                ?.apply {

                    // onMarkerClick casts this tag back to ParkingStation to learn which station
                    // was tapped.
                    tag = parking

                    marker = this

                    // A second station with the same id overwrites this entry, but its earlier
                    // marker stays on the map.
                    markers[parking.id] = this

                }

        } catch (ex : Exception) {
            ex.printStackTrace()
        }

        return marker

    }

    /**
     * GoogleMap.clear removes every marker and overlay, and the id table is emptied to match. Each
     * station is then re-added with its unselected icon, so a station that was highlighted loses
     * its highlight until the next selection change. An empty list leaves the map blank.
     */
    private fun replaceMarkers(list: List<ParkingStation>) {

        map?.clear()
        markers.clear()

        list.forEach {
            addStationMarker(parking = it)
        }

    }

    private fun bindSelectedStation(station: ParkingStation) {

        getBinding().parkingInfoView.setParkingStation(station)

        // Passes the current favourites snapshot, which is null if the favourites LiveData has not
        // emitted yet.
        getBinding().parkingInfoView.updateFavoriteState(mapViewModel.favouritesLiveData.value)

    }

    /**
     * Throws if called before onViewCreated or after onDestroyView.
     */
    private fun getBinding() : FragmentParkingMapBinding {
        return binding!!
    }

    /**
     * A station with no free-place count gets a plain drawable icon. One with a count gets a
     * layout showing that number, rendered to a bitmap. For example, 72 free and not selected
     * inflates parking_marker, writes "72" in the parking_some colour and uses
     * ic_parking_marker_some as the background.
     */
    private fun getMarkerIcon(parking: ParkingStation, selected: Boolean) : BitmapDescriptor? {

        return if (parking.freePlaces == null) {
            drawableToDescriptor(requireContext(),
                when (selected) {
                    true -> R.drawable.ic_parking_marker_unknown_selected
                    else -> R.drawable.ic_parking_marker_unknown
                }
            )
        } else {
            BitmapDescriptorFactory.fromBitmap(viewToBitmap(createMarkerView(parking, selected)))
        }

    }

    /**
     * The null branches are never reached from createMarkerView, which calls this only when a
     * count exists.
     */
    @DrawableRes
    private fun getMarkerIconResId(parking: ParkingStation, selected: Boolean) : Int {

        val freePlaces: Int? = parking.freePlaces

        return when (selected) {
            false -> when {
                freePlaces == null -> R.drawable.ic_parking_marker_unknown
                // Bands: 0..49 few, 50..99 some, 100 and up many; a negative count also falls to
                // many. getFreePlacesTextColor uses the same bands and must be kept in step.
                freePlaces in 0..49 -> R.drawable.ic_parking_marker_few
                freePlaces in 50..99 -> R.drawable.ic_parking_marker_some
                else -> R.drawable.ic_parking_marker_many
            }
            else -> when {
                freePlaces == null -> R.drawable.ic_parking_marker_unknown_selected
                freePlaces in 0..49 -> R.drawable.ic_parking_marker_few_selected
                freePlaces in 50..99 -> R.drawable.ic_parking_marker_some_selected
                else -> R.drawable.ic_parking_marker_many_selected
            }
        }
    }

    private fun viewToBitmap(view: View): Bitmap {
        // Passing UNSPECIFIED as the whole spec equals makeMeasureSpec(0, UNSPECIFIED), because
        // that mode constant is 0. The view therefore measures to its wrap size, and the layout
        // call fixes it at that size from the origin.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        // The bitmap matches the measured size, so a wider count such as "1234" yields a wider
        // marker.
        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)

        val bgDrawable = view.background
        bgDrawable?.draw(canvas)

        view.draw(canvas)
        return bitmap
    }

    /**
     * Uses the same bands as getMarkerIconResId. For example, 120 or -3 maps to parking_many, and
     * 0 maps to parking_few.
     */
    @ColorInt
    private fun getFreePlacesTextColor(parking: ParkingStation) : Int {

        val freePlaces: Int? = parking.freePlaces

        return ContextCompat.getColor(requireContext(),
            when {
                freePlaces == null -> R.color.parking_unknown
                freePlaces in 0..49 -> R.color.parking_few
                freePlaces in 50..99 -> R.color.parking_some
                else -> R.color.parking_many
            }
        )

    }

    private fun createMarkerView(parking: ParkingStation, selected: Boolean) : View {

        // Inflated with no parent, so no layout params apply; viewToBitmap then sizes the view by
        // measuring it.
        val markerView = LayoutInflater
            .from(
                requireContext())
            .inflate(
                if (selected) R.layout.parking_marker_selected else R.layout.parking_marker,
                null, false)

        val freePlaces: Int? = parking.freePlaces

        // The text and background change only when a count exists; otherwise the inflated layout
        // keeps its defaults.
        if (freePlaces != null) {
            //Show the number of free places
            val freePlacesTextView = markerView.findViewById<TextView>(R.id.free_places_text)
            freePlacesTextView.text = freePlaces.toString()
            freePlacesTextView.setTextColor(getFreePlacesTextColor(parking = parking))
            markerView.setBackgroundResource(getMarkerIconResId(parking = parking, selected = selected))
        }

        return markerView

    }

    private fun hideInfoPanel() {

        // Slides the panel down by peekHeight and returns the list button to its resting offset;
        // showInfoPanel reverses both moves.
        getBinding().infoPanel.animate().translationY(peekHeight).start()
        getBinding().listButton.animate().translationY(0f).start()

    }

    private fun setupViews() {

        // Set before anything can animate the panel, because showInfoPanel and hideInfoPanel read
        // it.
        peekHeight = dpToPx(requireContext(), 190f).toFloat()

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync(this)

        getBinding().listButton.setOnClickListener { onListButtonClick(it) }

        // Sends the info view's callbacks to the activity-scoped view model.
        getBinding().parkingInfoView.listener = mapViewModel

    }

    private fun onListButtonClick(view: View?) {
        detailViewModel.requestParkingList()
    }

    /**
     * Scoped to this fragment, so its selection and rate state end with the fragment.
     */
    private val detailViewModel: ParkingMapViewModel by viewModel()
    /**
     * Scoped to the activity, so other fragments of the same activity share its stations,
     * favourites and selection.
     */
    private val mapViewModel: ParkingViewModel by activityViewModel()

    /**
     * Keyed by station id; replaceMarkers rebuilds it and onSelectionChanged reads it to change
     * icons.
     */
    private val markers: MutableMap<String, Marker> = mutableMapOf()

    /**
     * Called only from onMapReady. Observing with viewLifecycleOwner stops delivery at
     * onDestroyView, when the binding goes null. LiveData sends each holder's latest value on
     * subscription, so existing stations are drawn at once.
     */
    private fun observeViewModels() {

        mapViewModel.permissionLiveData.observe(viewLifecycleOwner) { enabled -> onLocationEnabledChanged(enabled) }
        mapViewModel.parkingsLiveData.observe(viewLifecycleOwner) { updated -> onStationsLoaded(updated) }
        mapViewModel.locationUpdatesLiveData.observe(viewLifecycleOwner) { updated -> onCameraTargetChanged(updated) }
        mapViewModel.userLocationLiveData.observe(viewLifecycleOwner) { updated -> onUserLocationChanged(updated) }
        mapViewModel.favouritesLiveData.observe(viewLifecycleOwner) { updated -> onFavoritesChanged(updated) }
        // A station chosen outside the map goes through the same path as a marker tap, so both
        // produce one view state.
        mapViewModel.selectedParkingLiveData.observe(viewLifecycleOwner) { updated -> onStationSelected(updated) }

        detailViewModel.events.observe(viewLifecycleOwner) { onEvent(it) }
        detailViewModel.viewState.observe(viewLifecycleOwner) { onSelectionChanged(viewState = it) }
        detailViewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(loading = it) }
        detailViewModel.selectedDetail.observe(viewLifecycleOwner) { onDetailLoaded(detail = it) }

    }

    /**
     * For example, with A selected and then B: B's marker is highlighted, the camera moves to B,
     * the panel shows B, and A's icon is restored. If the same station comes again, previous
     * equals selected, so the restore is skipped and the highlight stays. With no selection, the
     * panel hides.
     */
    private fun onSelectionChanged(viewState: ParkingMapViewModel.ParkingsViewState) {

        viewState.selectedParking?.also {

            markers[it.id]?.setIcon(getMarkerIcon(parking = it, true))

            // Coordinate conversion or the camera call may throw; the error is printed and the
            // panel is still filled and shown.
            try {
                LatLng(it.lat.toDouble(), it.lng.toDouble())
                    .also { newLatLng ->
                        map?.animateCamera(CameraUpdateFactory.newLatLng(newLatLng))
                    }
            } catch (ex : Exception) {
                ex.printStackTrace()
            }

            bindSelectedStation(station = it)

            showInfoPanel()

        } ?: run {
            hideInfoPanel()
        }

        // Restore the normal icon of the previously selected marker
        if (viewState.previousSelectedParking != viewState.selectedParking) {
            viewState.previousSelectedParking?.also {
                markers[it.id]?.setIcon(getMarkerIcon(parking = it, false))
            }
        }

    }

    private fun onLoadingChanged(loading: Boolean?) {

        // Only true is handled. The spinner is hidden by onDetailLoaded or by ErrorEvent, not when
        // loading becomes false.
        if (loading == true) {

            setPriceVisibility(visibility = View.GONE)

            getBinding().ratesProgress.visibility = View.VISIBLE
            getBinding().ratesLoadingText.visibility = View.VISIBLE
            getBinding().ratesErrorText.visibility = View.GONE

        }

    }

    private fun onDetailLoaded(detail: ParkingDetail?) {

        // A null detail is ignored, so whatever state the panel had stays.
        detail?.also {

            getBinding().ratesProgress.visibility = View.GONE
            getBinding().ratesLoadingText.visibility = View.GONE
            getBinding().ratesErrorText.visibility = View.GONE

            val rates = detail.rates

            // Each missing rate shows as an empty string while its label stays visible.
            getBinding().price30min.text = formatPrice(rates?.cost30min)
            getBinding().price60min.text = formatPrice(rates?.cost60min)
            getBinding().price90min.text = formatPrice(rates?.cost90min)
            getBinding().price2h.text = formatPrice(rates?.cost2h)
            getBinding().price4h.text = formatPrice(rates?.cost4h)
            getBinding().price8h.text = formatPrice(rates?.cost8h)
            getBinding().price12h.text = formatPrice(rates?.cost12h)
            getBinding().price16h.text = formatPrice(rates?.cost16h)
            getBinding().price24h.text = formatPrice(rates?.cost24h)

            setPriceVisibility(View.VISIBLE)

            getBinding().price24h.invalidate()

        }

    }

    private fun onLocationEnabledChanged(enabled: Boolean) {
        // The value comes from permissionLiveData, so the blue location dot follows the permission
        // state.
        map?.setMyLocationEnabled(enabled)
    }

    private fun onStationsLoaded(list: List<ParkingStation>) {
        replaceMarkers(list = list)
    }

    private fun onCameraTargetChanged(point: GeoPoint) {

        // Only the camera centre moves; the zoom level is kept.
        LatLng(point.lat, point.lng)
            .also { newLatLng ->
                map?.animateCamera(CameraUpdateFactory.newLatLng(newLatLng))
            }

    }

    private fun onUserLocationChanged(point: GeoPoint) {
        getBinding().parkingInfoView.refreshDistance(point)
    }

    private fun onFavoritesChanged(list: List<ParkingStationFavorite>) {
        getBinding().parkingInfoView.updateFavoriteState(list)
    }

    private fun onStationSelected(parking: ParkingStation) {
        detailViewModel.onParkingMarkerClicked(parking = parking)
    }

    private fun onEvent(event: ParkingMapViewModel.MapEvent) {

        // ErrorEvent replaces the loading indicators with the error text. Any other event type is
        // ignored.
        when (event) {
            is ParkingMapViewModel.MapEvent.OpenParkingListEvent -> {
                mapViewModel.selectTab(ParkingTab.LIST)
            }
            is ParkingMapViewModel.MapEvent.ErrorEvent -> {

                getBinding().ratesProgress.visibility = View.GONE
                getBinding().ratesLoadingText.visibility = View.GONE
                getBinding().ratesErrorText.visibility = View.VISIBLE

            }
            else -> { }
        }

    }

    /**
     * Shows or hides every duration label together with its price, so labels never appear without
     * prices.
     */
    private fun setPriceVisibility(visibility: Int) {

        getBinding().label30min.visibility = visibility
        getBinding().price30min.visibility = visibility

        getBinding().label60min.visibility = visibility
        getBinding().price60min.visibility = visibility

        getBinding().label90min.visibility = visibility
        getBinding().price90min.visibility = visibility

        getBinding().label2h.visibility = visibility
        getBinding().price2h.visibility = visibility

        getBinding().label4h.visibility = visibility
        getBinding().price4h.visibility = visibility

        getBinding().label8h.visibility = visibility
        getBinding().price8h.visibility = visibility

        getBinding().label12h.visibility = visibility
        getBinding().price12h.visibility = visibility

        getBinding().label16h.visibility = visibility
        getBinding().price16h.visibility = visibility

        getBinding().label24h.visibility = visibility
        getBinding().price24h.visibility = visibility

    }

    private fun showInfoPanel() {

        getBinding().infoPanel.animate().translationY(0f).start()
        getBinding().listButton.animate().translationY(-peekHeight).start()

    }

    /**
     * The pattern always gives two decimals and at least one integer digit, with a comma separator
     * and no grouping. For example, 12f formats as "12,00" and 2.5f as "2,50".
     */
    private val priceFormat = DecimalFormat("#0.00").apply {
        decimalFormatSymbols = DecimalFormatSymbols().apply {
            decimalSeparator = ','
        }
    }

    /**
     * Appends the euro sign, so 2.5f becomes "2,50€". A null price gives an empty string.
     */
    private fun formatPrice(price: Float?) : String {

        return if (price != null) {
            priceFormat.format(price) + "€"
        } else {
            ""
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onMapClick(location: LatLng) {
        // Because onMarkerClick consumes its taps, this runs only for taps outside markers.
        // Clearing the selection leads, through the view state, to hideInfoPanel.
        detailViewModel.clearSelection()
    }

    override fun onMapReady(googleMap: GoogleMap) {

        map = googleMap

        // A boolean resource in the shared module chooses between two raw style files.
        val shouldInvert = requireActivity()
            .resources
            .getBoolean(SharedR.bool.invert_map_style)

        if (shouldInvert) {
            googleMap.setMapStyle(MapStyleOptions
                .loadRawResourceStyle(requireContext(),
                    SharedR.raw.map_style_inverted))
        } else {
            googleMap.setMapStyle(MapStyleOptions
                .loadRawResourceStyle(requireContext(),
                    SharedR.raw.map_style))
        }

        // The built-in my-location button is turned off; the blue dot itself is controlled by
        // onLocationEnabledChanged.
        map?.uiSettings?.isMyLocationButtonEnabled = false

        map?.setOnMarkerClickListener(this)

        map?.setOnMapClickListener(this)

        // Runs last, so stations arriving from the view models find the map assigned and the click
        // listeners in place.
        observeViewModels()

    }

    @Synchronized
    override fun onMarkerClick(marker: Marker) : Boolean {

        // Every marker is created in addStationMarker with a station tag, so this cast holds for
        // markers on this map.
        val parking: ParkingStation = marker.tag as ParkingStation

        detailViewModel.onParkingMarkerClicked(parking = parking)

        // Returning true stops the map's default centring and info window; onSelectionChanged
        // moves the camera instead.
        return true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupViews, which reads the binding.
        binding = FragmentParkingMapBinding.bind(view)
        setupViews()
    }
}
