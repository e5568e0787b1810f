/*
 * Keeps one marker for the user's position on an attached map. The first updateUserPosition adds
 * it, later calls move it, and stopTracking removes it so the next update adds a new one. attach
 * stores the map and may turn on the map's own location layer. detach removes the marker before
 * dropping the map, so no marker outlives the attachment. While detached, updates add nothing and
 * refreshRoute does nothing.
 */
package maprendering

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import mapcontracts.MapPresenter

/**
 * Draws the user's position on the map of an attached screen. Flag [MY_LOCATION] turns on the map's own
 * location layer when the location permission is granted.
 */
class MapHelper {
    private var map: GoogleMap? = null
    private var presenter: MapPresenter? = null
    private var userMarker: Marker? = null

    fun attach(presenter: MapPresenter, activity: AppCompatActivity, map: GoogleMap, flags: Int) {
        this.presenter = presenter
        this.map = map
        // Both the flag bit and the grant are needed. For example, flags 1 with the permission
        // granted turns the layer on, and flags 0 never does. A missing permission is not
        // requested here.
        if (flags and MY_LOCATION != 0 &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
        }
    }

    fun detach() {
        // Runs before the map is cleared, so the marker is removed while its map is still held.
        stopTracking()
        presenter = null
        map = null
    }

    fun updateUserPosition(position: GeoPoint) {
        val at = LatLng(position.lat, position.lng)
        // Moves the existing marker in place. A marker is added only when there is none, and stays
        // null while no map is attached.
        userMarker?.let { it.position = at } ?: run { userMarker = map?.addMarker(MarkerOptions().position(at)) }
    }

    fun stopTracking() {
        userMarker?.remove()
        userMarker = null
    }

    /** Brings the user's position back into view. */
    fun refreshRoute() {
        // Pans with animation to the marker's last position and keeps the current zoom; without a
        // marker the camera stays put.
        userMarker?.let { map?.animateCamera(CameraUpdateFactory.newLatLng(it.position)) }
    }

    companion object {
        /**
         * A bit flag tested with a bitwise and, so it can be combined with other bits in the flags
         * argument.
         */
        const val MY_LOCATION = 1
    }
}
