package mappresenter

import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint

/** A presenter whose screen's map is driven through [mapcontrol.MapHelper]: camera and the user's location. */
interface MapPresenter {
    interface MapPresenterView {
        fun moveCameraTo(position: GeoPoint)
        fun requestLocationPermission()
        fun enableMyLocation()
    }
}
