package maphelper

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import mappresenter.MapPresenter

/**
 * Runs the map of a [MapPresenter] screen: shows the user's place when location is allowed (asking for it
 * with the screen's request code otherwise), centres the camera where the presenter says and keeps the
 * map's controls clear of the ads.
 */
class MapHelper {
    private var activity: AppCompatActivity? = null
    private var map: GoogleMap? = null

    fun initialize(presenter: MapPresenter, activity: AppCompatActivity, map: GoogleMap, requestCode: Int) {
        this.activity = activity
        this.map = map
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            map.isMyLocationEnabled = true
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }

    fun onMapCenterChanged(position: GeoPoint) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(position.lat, position.lng), ZOOM))
    }

    fun onAdsShown() {
        map?.setPadding(0, 0, 0, activity?.findViewById<View>(R.id.adsContainer)?.height ?: 0)
    }

    fun onAdsHidden() {
        map?.setPadding(0, 0, 0, 0)
    }

    fun release() {
        activity = null
        map = null
    }

    private companion object {
        const val ZOOM = 13f
    }
}
