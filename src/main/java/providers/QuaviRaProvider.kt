package providers

import app.routing.Labeled
import app.routing.RouteOption
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import com.torravel.univ.domain.entities.directions.UnivDirectionsResponse
import result.Result

/** The trip planner: directions between two points by the given transit modes. */
interface QuaviRaProvider {
    suspend fun getDirections(
        origin: GeoPoint,
        destination: GeoPoint,
        transitModes: List<Labeled>,
        routeOption: RouteOption,
        language: String,
        departureTime: Long?
    ): Result<UnivDirectionsResponse, String>
}
