package location

import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import io.reactivex.Single

/** One location fix of the device. */
interface LocationSource {
    fun getLocation(): Single<GeoPoint>
}
