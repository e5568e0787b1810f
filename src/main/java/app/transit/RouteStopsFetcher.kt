/*
 * Declares a suspending lookup of a route's stops as strings, failing with a String.
 */
package app.transit

import result.Result
import com.torravel.univ.domain.entities.UnivRoute

interface RouteStopsFetcher {

    suspend fun fetchRouteStops(route: UnivRoute): Result<List<String>, String>
}
