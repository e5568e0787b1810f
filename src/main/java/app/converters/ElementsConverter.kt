package app.converters

import app.univ.model.RouteComparator
import com.torravel.univ.domain.entities.UnivElementsContainer
import com.torravel.univ.domain.entities.UnivFavorite
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop

/** Turns an agency's container into the lists the screens show. */
object ElementsConverter {

    /** Every stop once, with the routes that uiStopIndexes lists for it (stop id -> route ids). */
    fun toUiStops(container: UnivElementsContainer): List<UnivUiStop> {
        val routesById = toRoutes(container).associateBy { it.agencyAndIdString }
        return container.elements.flatMap { it.stops }
            .distinctBy { it.agencyAndIdString }
            .map { stop ->
                val routeIds = container.uiStopIndexes[stop.agencyAndIdString].orEmpty()
                UnivUiStop(stop, container.config, routeIds.mapNotNull { routesById[it] })
            }
    }

    fun toRoutes(container: UnivElementsContainer): List<UnivRoute> =
        container.elements.map { it.route }.sortedWith(RouteComparator())

    fun toUnivFavorite(uiStop: UnivUiStop): UnivFavorite =
        UnivFavorite(uiStop.stop.agencyAndId, uiStop.config.type, null)
}
