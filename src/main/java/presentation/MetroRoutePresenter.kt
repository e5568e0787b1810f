package presentation

import android.content.Context
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroRouteInfo2
import views.MetroRouteView
import kotlin.concurrent.thread

/**
 * Finds the metro route between two stations over the lines of [MetroDomain]: the fewest stops, then
 * the ACAEMB/PESNOV links put in by [MetroDomain.fixRouteStationsId]. The view hears back on a worker thread.
 */
class MetroRoutePresenter(@Suppress("UNUSED_PARAMETER") context: Context) {
    private var view: MetroRouteView? = null

    fun attachView(view: MetroRouteView) {
        this.view = view
    }

    fun loadRoute(originId: String?, destinationId: String?) {
        thread {
            val route = if (originId == null || destinationId == null) null else findRoute(originId, destinationId)
            if (route == null) view?.onRouteFailed(if (originId == null || destinationId == null) NO_STATIONS else NO_ROUTE)
            else view?.onRouteLoaded(route)
        }
    }

    companion object {
        const val NO_STATIONS = 1
        const val NO_ROUTE = 2
        /** Minutes between two stations and for each change of line. */
        private const val MINUTES_PER_STOP = 2
        private const val MINUTES_PER_CHANGE = 4

        /** Stations next to each one on every line; L6 and L12 are circles. */
        private val neighbours: Map<String, Set<String>> by lazy {
            val links = HashMap<String, MutableSet<String>>()
            for (line in MetroDomain.LINE_IDS) {
                val ids = MetroDomain.mapReferences[line]!!.keys.toList()
                val pairs = ids.zipWithNext().toMutableList()
                if ((line == MetroDomain.L6 || line == MetroDomain.L12) && ids.size > 2) pairs.add(ids.last() to ids.first())
                for ((a, b) in pairs) {
                    links.getOrPut(a) { LinkedHashSet() }.add(b)
                    links.getOrPut(b) { LinkedHashSet() }.add(a)
                }
            }
            links
        }

        /** The route with the fewest stops, or null when a station is unknown or the same at both ends. */
        fun findRoute(originId: String, destinationId: String): MetroRouteInfo2? {
            if (originId == destinationId || originId !in neighbours || destinationId !in neighbours) return null
            val previous = HashMap<String, String>()
            val queue = ArrayDeque(listOf(originId))
            while (queue.isNotEmpty() && destinationId !in previous) {
                val id = queue.removeFirst()
                for (next in neighbours[id].orEmpty()) {
                    if (next != originId && next !in previous) {
                        previous[next] = id
                        queue.addLast(next)
                    }
                }
            }
            if (destinationId !in previous) return null
            val ids = generateSequence(destinationId) { previous[it] }.toList().reversed()
            val stationIds = MetroDomain.fixRouteStationsId(ids, destinationId)
            val changes = MetroRouteInfo2(originId, destinationId, stationIds, "").intersections.size
            val minutes = (stationIds.size - 1) * MINUTES_PER_STOP + changes * MINUTES_PER_CHANGE
            return MetroRouteInfo2(originId, destinationId, stationIds, "$minutes m")
        }
    }
}
