package mappresenter

import androidx.appcompat.app.AppCompatActivity
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import com.google.android.gms.maps.GoogleMap

/** The presenter of a screen around a map: once the map is ready it is centred on [center]. */
abstract class MapPresenter(private val mapView: MapPresenterView, private val center: GeoPoint) : ActivityPresenter(mapView) {

    interface MapPresenterView : BasePresenter.BaseView {
        fun onAdsShown()
        fun onAdsHidden()
        fun onMapCenterChanged(position: GeoPoint)
        fun initPresenter(presenter: MapPresenter, activity: AppCompatActivity, map: GoogleMap, requestCode: Int)
        fun releaseHelper()
    }

    open fun onMapReady() {
        mapView.onMapCenterChanged(center)
    }
}
