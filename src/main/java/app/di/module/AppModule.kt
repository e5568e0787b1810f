/*
 * Registers the app's transit data services and screen view models in a single Koin module. Shared
 * fetchers are built from the Android context, a base URL read from Koin properties, and
 * collaborators that Koin resolves by type. View models combine caller-supplied parameters, read
 * by position, with those shared services. The base URL property must be loaded before any fetcher
 * that reads it is first requested, and callers must pass view model parameters in the order each
 * definition reads them.
 */
package app.di.module

import app.favorites.AllFavsViewModel
import app.favorites.RouteActionsViewModel
import app.favorites.RouteListViewModel
import app.favorites.LanneZoViewModel
import app.favorites.RouteTripShapesViewModel
import app.favorites.VelvaRixViewModel
import app.favorites.SollaViaTimesViewModel
import app.favorites.EvroTixViewModel
import app.favorites.EvroTixWithTripShapesViewModel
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
 * Koin creates each definition when it is first requested. A collaborator that is asked for here
 * but not declared in this module must be registered in the same Koin application, or creation
 * fails at that point.
 */
val module = module {

    // Provide [TransitDataSource] component ----------------
    single<TransitDataSource> {
        // get() picks its binding from the constructor parameter's declared type, not from the
        // argument name.
        StaticDataProvider(remoteResourcesContainerProvider = get())
    }

    // Provide [AgencyElementsFetcher] component ---------
    single<AgencyElementsFetcher> {
        // getProperty throws when the key is absent, so the map from containerProperties (or
        // another source of that key) must be loaded before this single is first created.
        RemoteResourcesContainerProvider(
            context = androidContext(),
            baseUrl = getProperty("CONTAINER_REMOTE_RESOURCE_BASE_URL"),
            authenticator = get(),
            configurationsProvider = get()
        )
    }

    // The schedule, real-time and image fetchers below are built the same way from the same base
    // URL property, but each single is a separate shared instance.
    single<StopScheduleFetcher> {
        DefaultSollaViaScheduledTimesProvider(
            context = androidContext(),
            baseUrl = getProperty("CONTAINER_REMOTE_RESOURCE_BASE_URL"),
            authenticator = get(),
            configurationsProvider = get()
        )
    }

    single<StopRealTimeFetcher> {
        DefaultSollaViaRealTimesProvider(
            context = androidContext(),
            baseUrl = getProperty("CONTAINER_REMOTE_RESOURCE_BASE_URL"),
            authenticator = get(),
            configurationsProvider = get()
        )
    }

    single<StopImageFetcher> {
        DefaultSollaViaRealTimesImageProvider(
            context = androidContext(),
            baseUrl = getProperty("CONTAINER_REMOTE_RESOURCE_BASE_URL"),
            authenticator = get(),
            configurationsProvider = get()
        )
    }

    single<FavoritesRepository> {
        // The one positional argument is resolved from its parameter type.
        FirebaseFavoritesProvider(get())
    }
    single<RouteIconRenderer> {
        RouteImageProvider(
            context = androidContext(),
            configurationsProvider = get()
        )
    }

    // Takes no parameters. Each ViewModel owner gets its own instance, while the singles above are
    // shared.
    viewModel {
        RouteActionsViewModel()
    }
    // params.component1() is the first value passed at the injection site. A missing or wrongly
    // typed value fails only at runtime, when the view model is created.
    viewModel { params ->
        RouteListViewModel(configList = params.component1(), staticDataProvider = get())
    }
    // Expects two parameters in order: the composed route id, then the type.
    viewModel { params ->
        RouteTripShapesViewModel(
            composedRouteId = params.component1(),
            type = params.component2(),
            staticDataProvider = get(),
            configurationsProvider = get(),
            locationProvider = get()
        )
    }
    // Same parameter order as RouteTripShapesViewModel.
    viewModel { params ->
        LanneZoViewModel(
            composedRouteId = params.component1(),
            type = params.component2(),
            staticDataProvider = get(),
            lanneZoProvider = get(),
            configurationsProvider = get()
        )
    }
    // The single parameter is the config list, and the remaining four services are resolved by
    // type.
    viewModel { params ->
        AllFavsViewModel(
            configList = params.component1(),
            staticDataProvider = get(),
            favoritesProvider = get(),
            authenticator = get(),
            adsConfigurationProvider = get()
        )
    }
    // Expects three parameters in order: the configs, the map's default centre, the greatest
    // distance in metres to the user for the map to centre on the user at first.
    viewModel { params ->
        EvroTixViewModel(
            configList = params.component1(),
            defaultCenter = params.component2(),
            maxInitialAutoCenterDistanceMeters = params.component3(),
            staticDataProvider = get(),
            locationProvider = get()
        )
    }
    // Same parameter order as EvroTixViewModel.
    viewModel { params ->
        EvroTixWithTripShapesViewModel(
            configList = params.component1(),
            defaultCenter = params.component2(),
            maxInitialAutoCenterDistanceMeters = params.component3(),
            staticDataProvider = get(),
            locationProvider = get()
        )
    }

    // Takes the same single config-list parameter as AllFavsViewModel and also resolves a ratings
    // provider.
    viewModel { params ->
        VelvaRixViewModel(
            configList = params.component1(),
            staticDataProvider = get(),
            favoritesProvider = get(),
            authenticator = get(),
            adsConfigurationProvider = get(),
            ratingsProvider = get()
        )
    }

    // The single parameter is the stop, and the remaining nine services, including the three stop
    // time providers, are resolved by type.
    viewModel { params ->
        SollaViaTimesViewModel(
            uiStop = params.component1(),
            authenticator = get(),
            favoritesProvider = get(),
            staticDataProvider = get(),
            sollaViaScheduledTimesProvider = get(),
            sollaViaRealTimesProvider = get(),
            sollaViaRealTimesImageProvider = get(),
            timeProvider = get(),
            appConfigurationsProvider = get(),
            ratingsProvider = get()
        )
    }

    // The single parameter is the widget configuration, and the static data and user widget
    // providers are resolved by type.
    viewModel { params ->
        UnivWidgetConfigurationViewModel(
            configuration = params.component1(),
            staticDataProvider = get(),
            userWidgetsProvider = get()
        )
    }
}

/**
 * @return the Koin properties holding the base url for container resources.
 */
fun containerProperties(baseUrl: String): Map<String, String> =
    mapOf("CONTAINER_REMOTE_RESOURCE_BASE_URL" to baseUrl)
