/*
 * Declares suspending transit lookups in three pairs: route summaries as UI models, full routes,
 * and stops. Each pair has one call spanning a list of agency configs and one scoped to a single
 * config, with the route calls also taking a composed route id. Every call returns a Result whose
 * error side is a String.
 */
package app.transit

import result.Result
import app.univ.model.UnivUiRoute
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop

interface TransitDataSource {

    suspend fun fetchRouteSummaries(configList: List<UnivAgencyAndType>): Result<List<UnivUiRoute>, String>
    suspend fun fetchRouteInfo(config: UnivAgencyAndType, composedRouteId: UnivAgencyAndId): Result<UnivUiRoute, String>

    suspend fun fetchRoutes(configList: List<UnivAgencyAndType>): Result<List<UnivRoute>, String>
    suspend fun fetchRoute(config: UnivAgencyAndType, composedRouteId: UnivAgencyAndId): Result<UnivRoute, String>

    suspend fun fetchAllStops(configList: List<UnivAgencyAndType>): Result<List<UnivUiStop>, String>
    suspend fun fetchStops(config: UnivAgencyAndType): Result<List<UnivUiStop>, String>
}
