/*
 * Rx contract to look up one transit stop by id or to load all stops.
 */
package app.transit.domain

import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import io.reactivex.Single

interface StopRepository {
    fun getStop(stopId: String): Single<StopInfo>
    fun getStops(): Single<List<StopInfo>>
}
