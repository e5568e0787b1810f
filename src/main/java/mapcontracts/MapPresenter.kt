package mapcontracts

import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint

/** A presenter whose screen shows a map that [maprendering.MapHelper] draws the user's position on. */
interface MapPresenter {
    interface MapPresenterView {
        fun refreshRoute()
        fun stopTracking()
        fun updateUserPosition(position: GeoPoint)
    }
}
