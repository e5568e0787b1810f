package views

import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroRouteInfo2

/** The metro route screen as its presenter sees it; both calls may come from a worker thread. */
interface MetroRouteView {
    fun onRouteLoaded(route: MetroRouteInfo2)
    fun onRouteFailed(reason: Int)
}
