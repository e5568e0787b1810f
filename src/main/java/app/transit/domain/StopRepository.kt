package app.transit.domain

import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import mj.w_2

interface StopRepository {
    /**
     * Yields one StopInfo. getStops yields the whole list.
     */
    fun getStop(stopId: String): w_2<StopInfo>
    fun getStops(): w_2<List<StopInfo>>
}
