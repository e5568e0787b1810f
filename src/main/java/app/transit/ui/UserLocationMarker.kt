/*
 * Draws the user's position on a GoogleMap as two concentric circles, each with a label marker
 * above it, and redraws them whenever the bound LiveData emits. updateLocation first removes the
 * four previous overlays and then adds new ones, so only the latest set stays on the map. Until
 * bind sets the map, every add goes through map? and draws nothing.
 */
package app.transit.ui

import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.alrofen.transit.shared.R
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class UserLocationMarker {

    private var map: GoogleMap? = null

    private var innerCircle: Circle? = null

    private var outerCircle: Circle? = null

    private var markerOne: Marker? = null

    private var markerTwo: Marker? = null

    fun bind(map: GoogleMap, userLocationLiveData: LiveData<GeoPoint>, lifecycleOwner: LifecycleOwner) {
        this.map = map

        // The observation is tied to lifecycleOwner, so updates stop when it is destroyed, and
        // LiveData delivers its current value once the owner starts.
        userLocationLiveData.observe(lifecycleOwner) {
            updateLocation(it)
        }
    }

    fun updateLocation(position: GeoPoint) {
        val userLocation = LatLng(position.lat, position.lng)
        innerCircle?.remove()
        outerCircle?.remove()
        markerOne?.remove()
        markerTwo?.remove()

        val innerCircleOptions = CircleOptions()
        innerCircleOptions
            .center(userLocation)
            .radius(400.0)
            .strokeWidth(10f)
            .strokeColor(Color.parseColor("#80B6B6B6"))
        innerCircle = map?.addCircle(innerCircleOptions)

        val outerCircleOptions = CircleOptions()
        outerCircleOptions
            .center(userLocation)
            .radius(800.0)
            .strokeWidth(10f)
            .strokeColor(Color.parseColor("#80B6B6B6"))
        outerCircle = map?.addCircle(outerCircleOptions)

        val markerOneOptions = MarkerOptions()
        markerOneOptions
            .position(LatLng(userLocation.latitude + 0.0040, userLocation.longitude))
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.inner_circle_label))
            .anchor(.5f, .5f)
        markerOne = map?.addMarker(markerOneOptions)

        val markerTwoOptions = MarkerOptions()
        markerTwoOptions
            .position(LatLng(userLocation.latitude + 0.0076, userLocation.longitude))
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.outer_circle_label))
            .anchor(.5f, .5f)
        markerTwo = map?.addMarker(markerTwoOptions)
    }

}
