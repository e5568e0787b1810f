package com.cyrivo.free.madrid.app.dependencies

import result.Failure
import result.Result
import result.Success
import app.transit.RouteStopsFetcher
import com.torravel.univ.domain.entities.UnivRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmtLanneZoProvider(
    private val emtPostersBaseUrl: String,
    private val crtmPostersBaseUrl: String
) : RouteStopsFetcher {
    override suspend fun fetchRouteStops(route: UnivRoute): Result<List<String>, String> = withContext(Dispatchers.IO) {
        // EMT maps use humanId with suffixes A and B, e.g. humanId 27 gives Linea27A.png and
        // Linea27B.png. CRTM maps use the route id with H1 and H2. Any other agency yields a Failure.
        if (route.agencyAndType.agencyId == "EMT") {
            Success(listOf("$emtPostersBaseUrl/data/mapasLineas/Linea${route.humanId}A.png",
                    "$emtPostersBaseUrl/data/mapasLineas/Linea${route.humanId}B.png"))
        } else if (route.agencyAndType.agencyId == "CRTM") {
            Success(listOf("$crtmPostersBaseUrl/interbus/linemaps/${
                    route.agencyAndId.id}H1.webp",
                    "$crtmPostersBaseUrl/interbus/linemaps/${
                        route.agencyAndId.id}H2.webp"))
        } else Failure("Unknown configuration")
    }
}
