package app.transit.domain

import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import io.reactivex.Observable

interface StopRepository {
    /**
     * Yields one StopInfo. getStops yields the whole list.
     */
    fun getStop(stopId: String): Observable<StopInfo>
    fun getStops(): Observable<List<StopInfo>>
}
