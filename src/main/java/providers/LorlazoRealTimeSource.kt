package providers

import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoRealTimeData
import io.reactivex.Single

/** The real-time departures of one commuter rail stop. */
interface LorlazoRealTimeSource {
    fun fetchRealTimeData(stopId: String): Single<LorlazoRealTimeData>
}
