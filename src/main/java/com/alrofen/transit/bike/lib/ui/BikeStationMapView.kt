/*
 * Shows bike stations as markers on a Google map and passes user actions to a presenter that Koin
 * injects with this view as its parameter. The presenter calls initMap, which requests the map
 * asynchronously and hides the bikes/docks switch. onMapReady then stores the map, installs the
 * info-window adapter and click listener, and tells the presenter. showStations adds one marker
 * per station, and updateStatuses stores live counts; both are keyed by station id in maps that
 * every method shares. showBikesAvailable and showDocksAvailable redraw all marker icons from
 * those maps. Each marker's tag holds its station id, which links a tapped marker or an info
 * window back to the maps.
 */
package com.alrofen.transit.bike.lib.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alrofen.transit.bike.R
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfo
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationStatus
import com.alrofen.transit.shared.lib.ui.CustomConstraintLayoutView
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.polyak.iconswitch.IconSwitch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import presentation.BikeStationPresenter
import app.ui.extensions.BadgeSpan
import app.ui.extensions.dpToPx
import app.ui.extensions.drawText
import app.ui.extensions.fadeOut
import app.ui.extensions.getStringOrDefault
import app.ui.extensions.hide
import app.ui.extensions.show
import app.ui.extensions.toBitmap

/**
 * Several methods cast context to AppCompatActivity, so this view must be inflated inside one.
 */
class BikeStationMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomConstraintLayoutView(context, attrs, defStyleAttr),
    BikeStationPresenter.BikeStationView,
    OnMapReadyCallback,
    KoinComponent {

    /**
     * The injection is lazy and is resolved on first access; parametersOf(this) hands this view to
     * the presenter's constructor.
     */
    val presenter: BikeStationPresenter by inject { parametersOf(this) }
    /**
     * Filled only by showStations; icon redraws and info-window refreshes iterate over these
     * entries.
     */
    private val stationId2MarkerMap = mutableMapOf<String, Marker>()
    /**
     * Filled by updateStatuses; a station with no entry here keeps its neutral icon when the icons
     * are redrawn.
     */
    private val stationId2statusMap = mutableMapOf<String, BikeStationStatus>()
    /**
     * Filled by showStations; the info window reads the description and, when no status exists
     * yet, the ids from here.
     */
    private val stationId2infoMap = mutableMapOf<String, BikeStationInfo>()

    /**
     * Assigned in onMapReady; showStations and focusStation read it, so they must only run after
     * the map is ready.
     */
    private lateinit var map: GoogleMap

    private inner class InfoWindowClickListener : GoogleMap.OnInfoWindowClickListener {
        override fun onInfoWindowClick(marker: Marker) {
            // The tag was set to the station id in showStations.
            val stationId = marker.tag as String
            presenter.onInfoWindowClicked(stationId)
        }
    }

    /**
     * Checks viewCache first and falls back to findViewById, caching only non-null results, so an
     * id that is not found is searched for again on every call.
     */
    fun findCachedView(i: Int): View? {
        val map = viewCache
        var v = map[i]
        if (v == null) {
            v = findViewById(i)
            if (v != null) {
                map.put(i, v)
            }
        }
        return v
    }

    private inner class InfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        /**
         * Returning null keeps the map's default window frame and makes the map call
         * getInfoContents for the body.
         */
        override fun getInfoWindow(marker: Marker): View? = null

        override fun getInfoContents(marker: Marker): View {
            // A fresh view is inflated on every call and has no parent, because the map renders
            // the returned view itself.
            val view =
                (context as AppCompatActivity).layoutInflater.inflate(R.layout.view_bike_station_info_window, null)

            val stationId = marker.tag as String
            val info = stationId2infoMap[stationId]
            var status = stationId2statusMap[stationId]
            // If updateStatuses has not covered this station, a placeholder status is built from
            // the station info with the other arguments zero, so the window still renders.
            if (status == null) {
                status = BikeStationStatus(info!!.id, info.humanId, 0, 0, 0)
            }

            // Header
            with(SpannableStringBuilder()) {
                // The badge span runs from 0 to the current length, so it covers only humanId; the
                // space appended afterwards falls outside it, and EXCLUSIVE_EXCLUSIVE keeps that
                // edge text unstyled.
                append(status.humanId)
                setSpan(
                    BadgeSpan(context, R.color.station_header_primary, R.color.station_header_secondary),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(" ")
                view.findViewById<TextView>(R.id.station_header).setText(this)
            }

            // The colours use the same thresholds as the marker icons, worked out for bikes and
            // docks separately whatever the switch position.
            val bikeIconColor = ContextCompat.getColor(context, getMarkerColor(status, true))
            val dockIconColor = ContextCompat.getColor(context, getMarkerColor(status, false))

            // Text
            view.findViewById<TextView>(R.id.station_description).text = info?.description
            // A status field of 0 shows "--" in place of the counts.
            view.findViewById<TextView>(R.id.available_bikes).text =
                if (status.status == 0) "--" else status.availableBikes.toString()
            view.findViewById<TextView>(R.id.available_docks).text =
                if (status.status == 0) "--" else status.availableDocks.toString()
            view.findViewById<TextView>(R.id.available_bikes).setTextColor(bikeIconColor)
            view.findViewById<TextView>(R.id.available_docks).setTextColor(dockIconColor)

            // Favourite
            if (presenter.isFavorite(stationId)) {
                view.findViewById<ImageView>(R.id.favorite_icon).setImageResource(R.drawable.ic_star)
            } else {
                view.findViewById<ImageView>(R.id.favorite_icon).setImageResource(R.drawable.ic_star_border)
            }

            return view
        }
    }

    init {
        // Attaches the inflated layout to this view as a child.
        LayoutInflater.from(context).inflate(R.layout.view_bike_station_map, this, true)
    }

    override fun getBasePresenter(): ActivityPresenter {
        return presenter
    }

    fun selectStation(bikeStationInfo: BikeStationInfo) {
        presenter.onStationSelected(bikeStationInfo)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // This is only a starting camera; showStations later moves the camera to fit every
        // station.
        val center = LatLng(41.65, -0.883333)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 12.0f))
        map.setInfoWindowAdapter(InfoWindowAdapter())
        map.setOnInfoWindowClickListener(InfoWindowClickListener())
        map.uiSettings.isMapToolbarEnabled = false

        // The presenter is told last, so map is already assigned when it asks for stations.
        presenter.onMapReady()
    }

    /**
     * Each marker that has a status gets a new icon labelled with its bike count. Markers without
     * a status keep their current icon.
     */
    override fun showBikesAvailable() {
        stationId2MarkerMap.forEach { (k, v) ->
            val status = stationId2statusMap[k]
            if (status != null) {
                val stringAvailableSlots = status.availableBikes.toString()
                v.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        createMarkerIcon(
                            status,
                            true,
                            presenter.isFavorite(k),
                            stringAvailableSlots
                        )
                    )
                )
            }
        }
        (context as AppCompatActivity).supportActionBar?.title =
            getStringOrDefault(context, R.string.title_bikes, "BiciMad")
    }

    /**
     * Same as showBikesAvailable, but the label and the colour thresholds use available docks.
     */
    override fun showDocksAvailable() {
        stationId2MarkerMap.forEach { (k, v) ->
            val status = stationId2statusMap[k]
            if (status != null) {
                val stringAvailableSlots = stationId2statusMap[k]!!.availableDocks.toString()
                v.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        createMarkerIcon(
                            status,
                            false,
                            presenter.isFavorite(k),
                            stringAvailableSlots
                        )
                    )
                )
            }
        }
        (context as AppCompatActivity).supportActionBar?.title =
            getStringOrDefault(context, R.string.title_docks, "BiciMad")
    }

    /**
     * Picks a drawable and scale, rasterises the drawable at that scale, then draws the label onto
     * the bitmap. For example, showStations passes a null status and "", which gives
     * marker_unavailable at scale 1 with an empty label.
     */
    private fun createMarkerIcon(
        status: BikeStationStatus?,
        fetchBikes: Boolean,
        isFavorite: Boolean,
        text: String
    ): Bitmap {
        val idAndScale = getIconIdAndScale(status, fetchBikes, isFavorite)
        val vectorDrawable = AppCompatResources.getDrawable(context, idAndScale.first)!!
        val bitmap = vectorDrawable.toBitmap(idAndScale.second)
        drawText(bitmap, text, context)
        return bitmap
    }

    /**
     * The order of checks matters. A status field of 0 wins over any count, then a count of 3 or
     * fewer is low, 4–5 is medium and 6 or more is high. Favourites use their own drawables at
     * scale 1.25, so a favourite with 6 bikes gets marker_favorite_high, 1.25f. A null status
     * always uses scale 1, even for a favourite.
     */
    private fun getIconIdAndScale(
        status: BikeStationStatus?,
        fetchBikes: Boolean,
        isFavorite: Boolean
    ): Pair<Int, Float> {
        // No status yet: only the station info is known
        if (status == null) {
            return Pair(if (isFavorite) R.drawable.marker_favorite_unavailable else R.drawable.marker_unavailable, 1f)
        }

        if (isFavorite) {
            if (fetchBikes) {
                return when {
                    status.status == 0 -> Pair(R.drawable.marker_favorite_unavailable, 1.25f)
                    status.availableBikes <= 3 -> Pair(R.drawable.marker_favorite_low, 1.25f)
                    status.availableBikes <= 5 -> Pair(R.drawable.marker_favorite_medium, 1.25f)
                    else -> Pair(R.drawable.marker_favorite_high, 1.25f)
                }
            } else {
                return when {
                    status.status == 0 -> Pair(R.drawable.marker_favorite_unavailable, 1.25f)
                    status.availableDocks <= 3 -> Pair(R.drawable.marker_favorite_low, 1.25f)
                    status.availableDocks <= 5 -> Pair(R.drawable.marker_favorite_medium, 1.25f)
                    else -> Pair(R.drawable.marker_favorite_high, 1.25f)
                }
            }
        } else if (fetchBikes) {
            return when {
                // A non-favourite in bikes mode with status non-zero and 4 bikes fails the first
                // two checks and gets marker_medium, 1f.
                status.status == 0 -> Pair(R.drawable.marker_unavailable, 1f)
                status.availableBikes <= 3 -> Pair(R.drawable.marker_low, 1f)
                status.availableBikes <= 5 -> Pair(R.drawable.marker_medium, 1f)
                else -> Pair(R.drawable.marker_high, 1f)
            }
        } else {
            return when {
                status.status == 0 -> Pair(R.drawable.marker_unavailable, 1f)
                status.availableDocks <= 3 -> Pair(R.drawable.marker_low, 1f)
                status.availableDocks <= 5 -> Pair(R.drawable.marker_medium, 1f)
                else -> Pair(R.drawable.marker_high, 1f)
            }
        }
    }

    /**
     * Every new marker starts with the neutral null-status icon and an empty label because its
     * counts are not known yet. Its id goes into the tag and both maps, and its position extends
     * the camera bounds.
     */
    override fun showStations(stations: MutableList<BikeStationInfo>) {
        val builder = LatLngBounds.builder()

        stations.forEach { stationInfo ->
            val marker = map
                .addMarker(
                    MarkerOptions()
                        .position(LatLng(stationInfo.lat.toDouble(), stationInfo.lng.toDouble()))
                        .title(stationInfo.description)
                        .icon(
                            BitmapDescriptorFactory
                                .fromBitmap(createMarkerIcon(null, false, false, ""))
                        )
                )
            marker.tag = stationInfo.id
            stationId2MarkerMap[stationInfo.id] = marker
            stationId2infoMap[stationInfo.id] = stationInfo
            builder.include(marker.position)
        }

        // If the station list is empty, no point was included and LatLngBounds.Builder.build
        // throws IllegalStateException.
        val bounds = builder.build()
        // A 15 dp margin, converted to pixels, keeps edge markers away from the map border.
        val padding = dpToPx(context, 15f)
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        map.moveCamera(cu)
    }

    /**
     * An unknown id does nothing. Otherwise the window opens and the camera pans to centre the
     * marker without changing the zoom.
     */
    override fun focusStation(stationId: String) {
        val marker = stationId2MarkerMap[stationId]
        if (marker != null) {
            marker.showInfoWindow()
            map.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
        }
    }

    override fun refreshInfoWindows() {
        stationId2MarkerMap.forEach { entry ->
            val marker = entry.value
            // Calling showInfoWindow again on an open window makes the map ask the adapter for new
            // contents, so the window shows updated counts and favourite state.
            if (marker.isInfoWindowShown) {
                marker.showInfoWindow()
            }
        }
    }

    override fun showIconSwitch() {
        // The switch stays hidden from initMap until the presenter calls this.
        show(findCachedView(R.id.icon_switch) as IconSwitch)
    }

    override fun initMap() {
        // Initialize map
        val mapFragment =
            (context as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        // onMapReady on this view runs later, once the map is available.
        mapFragment.getMapAsync(this)

        // Set up the bikes/docks switch
        hide(findCachedView(R.id.icon_switch) as IconSwitch)
        val bikeIcon: Drawable?
        val dockIcon: Drawable?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (findCachedView(R.id.icon_switch) as IconSwitch).leftIcon.setImageResource(R.drawable.ic_bike)
            (findCachedView(R.id.icon_switch) as IconSwitch).rightIcon.setImageResource(R.drawable.ic_dock)
        } else {
            bikeIcon = AppCompatResources.getDrawable(context, R.drawable.ic_bike)
            dockIcon = AppCompatResources.getDrawable(context, R.drawable.ic_dock)
            (findCachedView(R.id.icon_switch) as IconSwitch).leftIcon.setImageDrawable(bikeIcon)
            (findCachedView(R.id.icon_switch) as IconSwitch).rightIcon.setImageDrawable(dockIcon)
        }

        (findCachedView(R.id.icon_switch) as IconSwitch)
            .setCheckedChangeListener { current -> onIconSwitchChanged(this, current) }
    }

    /**
     * Only stores the statuses, and a later entry with the same id replaces an earlier one. Marker
     * icons change only when showBikesAvailable or showDocksAvailable runs, and an open window
     * changes only on refreshInfoWindows.
     */
    override fun updateStatuses(status: MutableList<BikeStationStatus>) {
        status.forEach {
            stationId2statusMap[it.id] = it
        }
    }

    override fun showLoading() {
        show(findCachedView(R.id.progressBar) as LinearProgressIndicator)
    }

    override fun hideLoading() {
        hide(findCachedView(R.id.progressBar) as LinearProgressIndicator)
    }

    override fun showErrorSnackbar() {
        // The snackbar is anchored to the activity's main_layout, not to this view.
        Snackbar.make(
            (context as AppCompatActivity).findViewById<ConstraintLayout>(R.id.main_layout),
            context.getString(R.string.error_message),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun showToastMessage() {
        Toast.makeText(context, R.string.toast_message, Toast.LENGTH_SHORT).show()
    }

    override fun showSecondaryToastMessage() {
        Toast.makeText(context, R.string.toast_message_secondary, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * RIGHT selects docks, and any other position selects bikes.
         */
        private fun onIconSwitchChanged(view: BikeStationMapView, current: IconSwitch.b) {
            if (current == IconSwitch.b.RIGHT) {
                view.presenter.onDocksSelected()
            } else {
                view.presenter.onBikesSelected()
            }
        }

        /**
         * Uses the same thresholds as getIconIdAndScale but returns a colour resource. In bikes
         * mode with a non-zero status, 3 bikes gives availability_low and 4 gives
         * availability_medium. A null status gives availability_none.
         */
        fun getMarkerColor(status: BikeStationStatus?, fetchBikes: Boolean): Int {
            if (status == null) {
                return R.color.availability_none
            }
            return if (fetchBikes) {
                when {
                    status.status == 0 -> R.color.availability_none
                    status.availableBikes <= 3 -> R.color.availability_low
                    status.availableBikes <= 5 -> R.color.availability_medium
                    else -> R.color.availability_high
                }
            } else {
                when {
                    status.status == 0 -> R.color.availability_none
                    status.availableDocks <= 3 -> R.color.availability_low
                    status.availableDocks <= 5 -> R.color.availability_medium
                    else -> R.color.availability_high
                }
            }
        }
    }

    /**
     * Keys are view ids. Properties initialise in declaration order, so this is still unset while
     * init runs, and findCachedView must not be called from init.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap<Int, View>()

}
