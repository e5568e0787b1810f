/*
 * Holds the map, activity and request code of one bound screen and acts only while bound:
 * bindPresenter stores them, unbindPresenter clears all but the request code, and every other call
 * does nothing once the activity or map is null. Showing the user's location takes two steps.
 * requestLocationPermission turns the layer on at once when fine location is granted and otherwise
 * asks the system with the stored request code. enableMyLocation checks the grant again itself, so
 * it can be called once the system answers.
 */
package mapcontrol

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import mappresenter.MapPresenter

/** The map of a bound screen: moves its camera and shows the user's location once it is allowed. */
class MapHelper {
    private var presenter: MapPresenter? = null
    private var activity: AppCompatActivity? = null
    private var map: GoogleMap? = null
    /**
     * Kept through unbindPresenter; it is the code passed to requestPermissions, so the screen's
     * permission result arrives with this same number.
     */
    private var requestId = 0

    fun bindPresenter(presenter: MapPresenter, activity: AppCompatActivity, map: GoogleMap, mapRequestId: Int) {
        this.presenter = presenter
        this.activity = activity
        this.map = map
        this.requestId = mapRequestId
    }

    fun unbindPresenter() {
        presenter = null
        activity = null
        map = null
    }

    fun moveCameraTo(position: GeoPoint) {
        // The zoom is fixed at 15. Nothing moves while unbound.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(position.lat, position.lng), 15f))
    }

    /** Shows the user's location when allowed, else asks for it. */
    fun requestLocationPermission() {
        // Unbound: no permission check and no request.
        val activity = activity ?: return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            enableMyLocation()
        } else {
            // The answer goes to the activity, not to this class. The layer stays off until
            // enableMyLocation runs with the permission granted.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), requestId)
        }
    }

    fun enableMyLocation() {
        val activity = activity ?: return
        // Checked again because the request may have been refused. Turning the location layer on
        // without the grant makes the Maps SDK throw a SecurityException.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map?.isMyLocationEnabled = true
        }
    }
}
