/*
 * Serves transit stops, routes and drawable route shapes for each agency-and-type key, building
 * every result from an elements container that is fetched through the injected fetcher and then
 * kept in memory. Each public fetch checks its own per-key cache first, falls back through
 * recoverCatching to the container (memory, then remote), converts it, stores the converted list
 * and stops at the first key that fails. Route summaries call fetchAllStops, so building them also
 * fills the stop cache. Single-item lookups load the whole list for one key and search it by id.
 */
package app.favorites2

import result.binding
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivElementsContainer
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivShapePoint
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.domain.entities.UnivUiTripShape
import app.converters.ElementsConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Log2
import app.univ.model.RouteComparator
import app.univ.model.RouteMapper
import app.univ.model.UnivUiRoute
import result.Failure
import result.Result
import result.Success
import result.fold
import result.onSuccess
import result.recoverCatching
import app.transit.AgencyElementsFetcher
import app.transit.TransitDataSource

/**
 * Once a container or converted list is stored for a key, later calls reuse it; no code here
 * removes cache entries.
 */
class StaticDataProvider(
    private val remoteResourcesContainerProvider: AgencyElementsFetcher
) : TransitDataSource {

    /**
     * Written only by getContainerResult after a successful remote fetch; the three caches below
     * are all derived from these containers.
     */
    private val containerCache = mutableMapOf<UnivAgencyAndType, UnivElementsContainer>()
    private val uiStopsCache = mutableMapOf<UnivAgencyAndType, List<UnivUiStop>>()
    /**
     * Filled by fetchRoutes.
     */
    private val routesCache = mutableMapOf<UnivAgencyAndType, List<UnivRoute>>()
    /**
     * Filled by fetchRouteSummaries with the built routes and their trip shapes.
     */
    private val uiRoutesCache = mutableMapOf<UnivAgencyAndType, List<UnivUiRoute>>()

    /**
     * A Failure here only means a cache miss, and callers treat it as the cue to fetch; hit and
     * miss are both logged.
     */
    private suspend fun getContainerFromCache(config: UnivAgencyAndType): Result<UnivElementsContainer, String> {
        return withContext(Dispatchers.IO) {
            (containerCache[config]?.let {
                Success(it)
            } ?: run {
                "Container NOT found in memory cache for $config"
                    .also { message -> Log2.instance.e2(message) }
                    .let { message -> Failure(message) }
            }).also { result ->
                if (result is Success) {
                    Log2.instance.e2("Container found in memory cache for config $config")
                }
            }
        }
    }

    /**
     * Memory first, then the remote fetcher; a failed fetch stores nothing, so the next call for
     * the same key tries the remote source again.
     */
    private suspend fun getContainerResult(config: UnivAgencyAndType): Result<UnivElementsContainer,String> {
        return withContext(Dispatchers.IO) {
            when(val containerResult = getContainerFromCache(config)) {
                is Success -> {
                    containerResult
                }
                is Failure -> {
                    // onSuccess passes the fetch result through unchanged, so the fetcher's own
                    // failure message reaches the caller.
                    remoteResourcesContainerProvider.fetchElements(config)
                        .onSuccess { container ->
                            containerCache[config] = container
                        }
                }
            }
        }
    }

    /**
     * Same lookup pattern as the container cache, for converted routes.
     */
    private suspend fun getRoutesFromCache(config: UnivAgencyAndType): Result<List<UnivRoute>,String> {
        return withContext(Dispatchers.IO) {
            (routesCache[config]?.let {
                Success(it)
            } ?: run {
                "Routes NOT found in memory cache for $config"
                    .also { message -> Log2.instance.e2(message) }
                    .let { message -> Failure(message) }
            }).also { result ->
                if (result is Success) {
                    Log2.instance.e2("Routes found in memory Cache for $config")
                }
            }
        }
    }

    /**
     * Unlike the other cache lookups, a miss here is not logged.
     */
    private suspend fun getUiRoutesFromCache(config: UnivAgencyAndType): Result<List<UnivUiRoute>,String> {
        return withContext(Dispatchers.IO) {
            (uiRoutesCache[config]?.let {
                Success(it)
            } ?: run {
                "UiRoutes NOT found in memory cache for $config"
                    .let { message -> Failure(message) }
            }).also { result ->
                if (result is Success){
                    Log2.instance.e2("UiRoutes found in memory cache for $config")
                }
            }
        }
    }


    /**
     * Same lookup pattern, for converted stops.
     */
    private suspend fun getUiStopsFromCache(config: UnivAgencyAndType): Result<List<UnivUiStop>,String> {
        return withContext(Dispatchers.IO) {
            (uiStopsCache[config]?.let {
                Success(it)
            } ?: run {
                "UiStops NOT found in memory cache for $config"
                    .also { message -> Log2.instance.e2(message) }
                    .let { message -> Failure(message) }
            }).also { result ->
                if (result is Success) {
                    Log2.instance.e2("UiStops found in memory cache for $config")
                }
            }
        }
    }

    /**
     * For each key, the cached summaries are used or new ones are built from the container and
     * that key's stops. The first failing key returns its failure and drops what was gathered, but
     * keys already handled stay cached. An empty configList also ends in Failure.
     */
    override suspend fun fetchRouteSummaries(configList: List<UnivAgencyAndType>): Result<List<UnivUiRoute>, String> {
        return withContext(Dispatchers.IO) {
            val allUiRoutes = mutableListOf<UnivUiRoute>()

            for (config in configList) {
                val result: Result<List<UnivUiRoute>,String> = getUiRoutesFromCache(config).recoverCatching {
                    // Each bind() yields its success value; a failure from either call ends the
                    // block with that failure.
                    binding {
                        val container = getContainerResult(config).bind()
                        // Loading stops here also caches them in uiStopsCache for this key.
                        val allStops = fetchAllStops(listOf(config)).bind()
                        // Maps stop id to stop so each trip's stop ids can be resolved; ids
                        // missing from this map are silently dropped by mapNotNull.
                        val evroTix = allStops.associateBy { it.stop.agencyAndId }

                        container.elements.map { element ->
                            val shapes = element.route.modelTrips.map { trip ->
                                val tripStops = trip.stopsAsAgencyAndIds.mapNotNull { stopId -> evroTix[stopId] }
                                val shapeId = trip.shapeAgencyAndId
                                if (shapeId != null) {
                                    // The shape is matched by its string id, and !! requires every
                                    // referenced shape to be among element.shapes; a missing one
                                    // throws.
                                    val encodedShape = element.shapes.firstOrNull { it.agencyAndIdString == shapeId }!!
                                    // A null decode is treated as a shape with no points.
                                    val points = RouteMapper.decodeShape(encodedShape.encodedShapePoints)
                                        ?: emptyList()
                                    UnivUiTripShape(trip, tripStops, points, element.route)
                                } else {
                                    // Without a shape, the trip's stops form the line
                                    val points = tripStops.map {
                                        // For example, a trip with three resolved stops gets a
                                        // three-point line in stop order.
                                        UnivShapePoint(it.stop.lat, it.stop.lng)
                                    }
                                    UnivUiTripShape(trip, tripStops, points, element.route)
                                }
                            }
                            // One summary per container element, holding one shape per model trip.
                            UnivUiRoute(element.route, shapes)
                        }
                    }
                }

                when (result) {
                    is Success -> {
                        // A cache hit is written back with the same list; a freshly built list is
                        // stored for later calls.
                        uiRoutesCache[config] = result.value
                        allUiRoutes.addAll(result.value)
                    }

                    is Failure -> return@withContext Failure(result.error)
                }
            }



            // Also reached when every key produced an empty list.
            if (allUiRoutes.isEmpty()) {
                Failure("allUiRoutes is Empty")
            } else {
                Success(allUiRoutes)
            }
        }
    }

    /**
     * Single-key wrapper; a key with no stops yields Failure rather than an empty list.
     */
    override suspend fun fetchStops(config: UnivAgencyAndType): Result<List<UnivUiStop>, String> {
        return fetchAllStops(listOf(config))
    }

    /**
     * Stops are concatenated in configList order, each key's list either cached or converted by
     * ElementsConverter.toUiStops and then cached; the first failing key returns its failure with
     * no partial list.
     */
    override suspend fun fetchAllStops(configList: List<UnivAgencyAndType>): Result<List<UnivUiStop>, String> {
        return withContext(Dispatchers.IO) {
            val allStops = mutableListOf<UnivUiStop>()

            for (config in configList) {
                val result: Result<List<UnivUiStop>,String> = getUiStopsFromCache(config).recoverCatching {
                    getContainerResult(config).fold(
                        onSuccess = {
                            val stops = ElementsConverter.toUiStops(it)
                            uiStopsCache[config] = stops
                            Success(stops)
                        },
                        onFailure = {
                            Failure(it)
                        }
                    )
                }

                when (result) {
                    is Success -> allStops.addAll(result.value)
                    is Failure -> return@withContext Failure(result.error)
                }
            }

            // An empty configList also ends here.
            if(allStops.isEmpty()){
                Failure("uiStops is empty")
            } else {
                Success(allStops)
            }
        }
    }

    /**
     * Reads or builds all summaries for the key, then searches them by route id; a failure in
     * loading the summaries is passed through with its own message.
     */
    override suspend fun fetchRouteInfo(
        config: UnivAgencyAndType,
        id: UnivAgencyAndId
    ): Result<UnivUiRoute, String> {
        return withContext(Dispatchers.IO) {
            fetchRouteSummaries(listOf(config)).fold(
                onSuccess = {
                    it.firstOrNull {
                        it.route.agencyAndId == id
                    }?.let {
                        Success(it)
                    } ?: Failure("Ui Route NOT found: $id")
                },
                onFailure = {
                    Failure(it)
                }
            )
        }
    }

    /**
     * Same per-key cache-then-container flow as fetchAllStops, using ElementsConverter.toRoutes
     * and routesCache.
     */
    override suspend fun fetchRoutes(configList: List<UnivAgencyAndType>): Result<List<UnivRoute>, String> {
        return withContext(Dispatchers.IO) {
            val allRoutes = mutableListOf<UnivRoute>()

            for (config in configList) {
                val result: Result<List<UnivRoute>, String> =
                    getRoutesFromCache(config).recoverCatching {
                        getContainerResult(config).fold(
                            onSuccess = {
                                val routes = ElementsConverter.toRoutes(it)
                                routesCache[config] = routes
                                Success(routes)
                            },
                            onFailure = {
                                Failure(it)
                            }
                        )
                    }

                when (result) {
                    is Success -> allRoutes.addAll(result.value)
                    is Failure -> return@withContext Failure(result.error)
                }
            }

            when {
                allRoutes.isEmpty() -> Failure("routes is empty")
                // With one key the converter's order is kept; with two or more, the merged list is
                // sorted by RouteComparator, so it is no longer grouped by key.
                configList.size == 1 -> Success(allRoutes)
                else -> Success(allRoutes.sortedWith(RouteComparator()))
            }

        }
    }

    /**
     * Searches the full route list of one key by id; if that list cannot be loaded, its failure
     * message is returned as-is.
     */
    override suspend fun fetchRoute(
        config: UnivAgencyAndType,
        id: UnivAgencyAndId
    ): Result<UnivRoute, String> {
        return withContext(Dispatchers.IO) {
            fetchRoutes(listOf(config)).fold(
                onSuccess = {
                    it.firstOrNull {
                        it.agencyAndId == id
                    }?.let {
                        Success(it)
                    } ?: Failure("Route NOT found: $id")
                },
                onFailure = {
                    Failure(it)
                }
            )
        }
    }
}
