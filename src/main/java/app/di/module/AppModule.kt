package app.di.module

import app.favorites.FavoritesViewModel
import app.favorites.RouteActionsViewModel
import app.favorites.RouteListViewModel
import app.favorites.LanneZoViewModel
import app.favorites.RouteTripShapesViewModel
import app.favorites.VelvaRixViewModel
import app.favorites.SollaViaTimesViewModel
import app.favorites.EvroTixViewModel
import app.favorites.StopsWithTripShapesViewModel
import app.favorites.UnivWidgetConfigurationViewModel
import app.favorites2.DefaultSollaViaRealTimesImageProvider
import app.favorites2.DefaultSollaViaRealTimesProvider
import app.favorites2.DefaultSollaViaScheduledTimesProvider
import app.favorites2.FirebaseFavoritesProvider
import app.favorites2.RemoteResourcesContainerProvider
import app.favorites2.RouteImageProvider
import app.favorites2.StaticDataProvider
import app.transit.AgencyElementsFetcher
import app.transit.FavoritesRepository
import app.transit.RouteIconRenderer
import app.transit.StopImageFetcher
import app.transit.StopRealTimeFetcher
import app.transit.StopScheduleFetcher
import app.transit.TransitDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each single is built on first lookup and then reused for the life of the Koin context. Each
 * viewModel entry builds a new instance per owner. Every get() resolves by the constructor
 * parameter's type, and that type must be registered in a loaded module.
 */
val module = module {

    // Provide [TransitDataSource] component ----------------
    single<TransitDataSource> {
        StaticDataProvider(agencyElementDataSource = get())
    }

    // Provide [AgencyElementsFetcher] component ---------
    single<AgencyElementsFetcher> {
        // Koin's getProperty throws when the key is absent, so containerProperties(baseUrl) must
        // be passed to the Koin properties before this single is first resolved. All four remote
        // providers read the same key.
        RemoteResourcesContainerProvider(
            context = androidContext(),
            containerRemoteResourceBaseUrl = getProperty("CONTAINER_REMOTE_RESOURCE_BASE_URL"),
            authRepository = get(),
            uiConfigurationProvider = get()
        )
    }

    single<StopScheduleFetcher> {
        DefaultSollaViaScheduledTimesProvider(
            context = androidContext(),
            containerRemoteResourceBaseUrl = getProperty("CONTAINER_REMOTE_RESOURCE_BASE_URL"),
            authRepository = get(),
            uiConfigurationProvider = get()
        )
    }

    single<StopRealTimeFetcher> {
        DefaultSollaViaRealTimesProvider(
            context = androidContext(),
            containerRemoteResourceBaseUrl = getProperty("CONTAINER_REMOTE_RESOURCE_BASE_URL"),
            authRepository = get(),
            uiConfigurationProvider = get()
        )
    }

    single<StopImageFetcher> {
        DefaultSollaViaRealTimesImageProvider(
            context = androidContext(),
            containerRemoteResourceBaseUrl = getProperty("CONTAINER_REMOTE_RESOURCE_BASE_URL"),
            authRepository = get(),
            uiConfigurationProvider = get()
        )
    }

    // The dependency is passed by position, so its type alone decides what get() resolves.
    single<FavoritesRepository> {
        FirebaseFavoritesProvider(get())
    }
    single<RouteIconRenderer> {
        RouteImageProvider(
            context = androidContext(),
            uiConfigurationProvider = get()
        )
    }

    // Takes no parameters, so callers pass none.
    viewModel {
        RouteActionsViewModel()
    }
    // params.componentN() is read by position and cast to the constructor's type. Callers must
    // pass parametersOf(...) values in exactly this order, or creation fails at runtime.
    viewModel { params ->
        RouteListViewModel(agenciesTypes = params.component1(), transitDataSource = get())
    }
    viewModel { params ->
        RouteTripShapesViewModel(
            agencyAndId = params.component1(),
            agencyAndType = params.component2(),
            transitDataSource = get(),
            uiConfigurationProvider = get(),
            locationProvider = get()
        )
    }
    viewModel { params ->
        LanneZoViewModel(
            agencyAndId = params.component1(),
            agencyAndType = params.component2(),
            transitDataSource = get(),
            routeStopsFetcher = get(),
            uiConfigurationProvider = get()
        )
    }
    viewModel { params ->
        FavoritesViewModel(
            agencies = params.component1(),
            transitDataSource = get(),
            favoritesProvider = get(),
            authRepository = get(),
            coroutinesDataSource = get()
        )
    }
    // Expects three parameters in order: projection type, position, zoom level.
    viewModel { params ->
        EvroTixViewModel(
            projectionType = params.component1(),
            position = params.component2(),
            zoomLevel = params.component3(),
            transitDataSource = get(),
            locationProvider = get()
        )
    }
    // Same parameter order as EvroTixViewModel.
    viewModel { params ->
        StopsWithTripShapesViewModel(
            projectionType = params.component1(),
            position = params.component2(),
            zoomLevel = params.component3(),
            transitDataSource = get(),
            locationProvider = get()
        )
    }

    viewModel { params ->
        VelvaRixViewModel(
            projectionType = params.component1(),
            transitDataSource = get(),
            favoritesProvider = get(),
            authRepository = get(),
            coroutinesDataSource = get(),
            stopAction = get()
        )
    }

    // The three fetchers injected here are the singles declared above, so every instance of this
    // view model shares them.
    viewModel { params ->
        SollaViaTimesViewModel(
            projectionType = params.component1(),
            authRepository = get(),
            favoritesProvider = get(),
            transitDataSource = get(),
            stopScheduleFetcher = get(),
            stopRealTimeFetcher = get(),
            stopImageFetcher = get(),
            clockProvider = get(),
            uiConfigurationProvider = get(),
            stopAction = get()
        )
    }

    viewModel { params ->
        UnivWidgetConfigurationViewModel(
            projectionType = params.component1(),
            transitDataSource = get(),
            widgetRepository = get()
        )
    }
}

/**
 * @return the Koin properties holding the base url for container resources.
 */
fun containerProperties(baseUrl: String): Map<String, String> =
    mapOf("CONTAINER_REMOTE_RESOURCE_BASE_URL" to baseUrl)
