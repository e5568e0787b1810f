/*
 * Renders one parking station row: its name, a free-places count and icon coloured by availability
 * band, an optional distance, and route and favourite buttons that report to a
 * ParkingStationListener. The row keeps the current station, the last user location, the distance
 * label and the favourite flag. setParkingStation binds the station and then recomputes the
 * distance from the stored location, so refreshDistance may run before a station exists.
 * updateFavoriteState yields false until a station is set.
 */
package com.cyrivo.free.madrid.app.ui.views.parking

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStationFavorite
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class ParkingStationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
    ) : ConstraintLayout(context, attrs, defStyle) {

    private val stationIcon: ImageView
    private val nameView: TextView
    private val freePlacesView: TextView
    private val distanceIcon: ImageView
    private val distanceView: TextView
    private val routeButton: ImageView
    private val favoriteButton: ImageView
    private var userLocation: GeoPoint? = null
    private var parkingStation: ParkingStation? = null
    private var distanceLabel: String? = null
    private var favorite = false

    /**
     * Uses one decimal and a comma separator, so 1234 metres formats as 1,2.
     */
    private val decimalFormat = run {
        val ent = DecimalFormat("#0.0")
        val sint = DecimalFormatSymbols().apply {
            decimalSeparator = ','
        }
        ent.decimalFormatSymbols = sint
        ent
    }

    var listener: ParkingStationListener? = null

    init {
        View.inflate(context, R.layout.p0, this)
        stationIcon = findViewById(R.id.c1)
        nameView = findViewById(R.id.V3)
        freePlacesView = findViewById(R.id.Q3)
        distanceIcon = findViewById(R.id.a1)
        distanceView = findViewById(R.id.P3)
        routeButton = findViewById(R.id.Z0)
        favoriteButton = findViewById(R.id.b1)
    }
    /**
     * Values below 1000 are truncated to whole metres, so 999.7f gives "999m". Larger values are
     * shown in kilometres, so 1234f gives "1,2km".
     */
    private fun formatDistance(distance: Float) = if (distance < 1000f) {
        "${distance.toInt()}m"
    } else {
        "${decimalFormat.format(distance / 1000.0)}km"
    }
    /**
     * A null label hides both the distance text and its icon together.
     */
    @Synchronized
    private fun updateDistanceVisibility() {
        if (distanceLabel == null) {
            distanceView.visibility = View.GONE
            distanceIcon.visibility = View.GONE
        } else {
            distanceView.visibility = View.VISIBLE
            distanceIcon.visibility = View.VISIBLE
            distanceView.text = distanceLabel
        }
    }

    @Synchronized
    private fun updateFavoriteIcon(isFavorite: Boolean) =
        favoriteButton.setImageResource(if (isFavorite) R.drawable.C else R.drawable.B)

    fun updateFavoriteState(favorites: List<ParkingStationFavorite>?) {
        val parking = parkingStation
        // Matching is by id. A null list, an empty list or an unset station gives false.
        val isFavorite = parking != null && favorites?.any { it.id == parking.id } == true
        setFavorite(isFavorite)
    }

    private fun bindStation(parking: ParkingStation) {
        stationIcon.setImageResource(availabilityIcon(parking))
        nameView.text = parking.name
        freePlacesView.setTextColor(availabilityColor(parking))
        // A null count is shown as "--".
        freePlacesView.text = parking.freePlaces?.toString() ?: "--"
        updateDistanceVisibility()

        // The click handlers capture this station and are replaced on each bind.
        routeButton.setOnClickListener { notifyRouteClick(parking) }
        favoriteButton.setOnClickListener { notifyFavoriteClick(parking) }
    }

    /**
     * The bands are null, then 0..49, then 50..99, and any other value takes the last branch. For
     * example, 75 free places selects G.
     */
    private fun availabilityIcon(parking: ParkingStation): Int {
        val free = parking.freePlaces
        return when {
            free == null -> R.drawable.E
            free in 0..49 -> R.drawable.F
            free in 50..99 -> R.drawable.G
            else -> R.drawable.D
        }
    }

    /**
     * Uses the same bands as availabilityIcon, so the icon and the text colour always agree.
     */
    private fun availabilityColor(parking: ParkingStation): Int {
        val free = parking.freePlaces
        return ContextCompat.getColor(
            context, when {
                free == null -> R.color.d
                free in 0..49 -> R.color.c
                free in 50..99 -> R.color.e
                else -> R.color.parking_many_free
            }
        )
    }

    private fun computeDistanceText(userLocation: GeoPoint, parkingLat: Double, parkingLng: Double): String {
        val userLoc = Location("").apply {
            latitude = userLocation.lat
            longitude = userLocation.lng
        }

        val parkingLoc = Location("").apply {
            latitude = parkingLat
            longitude = parkingLng
        }

        // distanceTo returns metres, which formatDistance then turns into m or km text.
        val distance = userLoc.distanceTo(parkingLoc)
        return formatDistance(distance)
    }

    // --- Lógica de eventos ---
    private fun notifyRouteClick(parking: ParkingStation) {
        listener?.onRouteRequested(parking)
    }

    private fun notifyFavoriteClick(parking: ParkingStation) {
        // Passes the favourite state as currently shown. Updating it through setFavorite is left
        // to the caller.
        listener?.onFavoriteToggled(parking, favorite)
    }

    fun refreshDistance(point: GeoPoint?) {
        // The point is kept even when no station is set, so a later setParkingStation can use it.
        userLocation = point

        // The coordinates are strings. Missing or unparsable values clear the label and hide the
        // distance.
        val lat = parkingStation?.lat?.toDoubleOrNull()
        val lng = parkingStation?.lng?.toDoubleOrNull()

        distanceLabel =
            if (point != null && lat != null && lng != null) computeDistanceText(point, lat, lng)
            else null

        updateDistanceVisibility()
    }

    /**
     * Sets the label directly from metres. The next refreshDistance or setParkingStation
     * overwrites it.
     */
    fun setDistance(distance: Float?) {
        distanceLabel = distance?.let { formatDistance(it) }
        updateDistanceVisibility()
    }

    fun setFavorite(isFavorite: Boolean) {
        favorite = isFavorite
        updateFavoriteIcon(isFavorite)
    }

    // --- Listener interface ---
    interface ParkingStationListener {
        fun onRouteRequested(station: ParkingStation)
        fun onFavoriteToggled(station: ParkingStation, isFavorite: Boolean)
    }
    fun setParkingStation(station: ParkingStation) {
        this.parkingStation = station
        bindStation(station)
        // bindStation first shows the previous label, and this call then replaces it with one
        // computed for the new station.
        refreshDistance(this.userLocation)
    }
}
