/*
 * Builds the Koin module that binds the app's interfaces to implementations and registers its view
 * models, plus two helpers that set up the Firestore and Realtime Database instances. Koin gives
 * one shared instance for each `single` entry, a new instance for each `factory` request, and
 * owner-scoped instances for `viewModel` entries. Every `get()` is looked up by the type its
 * parameter expects, plus a qualifier where one is given. Entries marked createdAtStart are built
 * when Koin starts rather than on first lookup. Base URLs and the API key come from Koin
 * properties, which must be set before those entries are resolved or resolution fails.
 */
package app.di2

import ads.providers.AdsProvider
import ads.RemoteConfigUpdateListener
import ads.platform.Compatibility2
import ads.platform.FirebaseAuthRepository
import ads.platform.FirebaseAuthenticator
import ads.platform.LocationProvider as DeviceLocationProvider
import ads.platform.NfcStatusProvider
import ads.platform.PermissionRequester
import ads.platform.TimeProvider
import app.rating.RatingManager
import app.rating.SystemTimeProvider
import app.transit.domain.ClockProvider
import app.transit.domain.ConnectionState
import app.transit.domain.LocationProvider
import app.transit.domain.PermissionManager
import app.transit.domain.UserIdStream
import app.transit.domain.SchedulerTransformers
import app.rx.ObserveOnTransformerFactory
import providers.PurchasesProvider as RevenueCatPurchasesProvider
import timing.contracts.Clock
import timing.contracts.SuspendAction
import ads.platform.RouteSessionHolder
import android.content.Context
import app.bike.BikeProvider2
import app.bikes.BikeStationsFavoritesListViewModel
import app.bikes.BikeStationsMapViewModel
import app.bikes.BikeViewModel
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationFavorite
import favorites.BikeStationFavoritesProvider3
import app.coroutine.DataSource
import app.metro.planner.MetroMapsViewModel
import app.metro.planner.MetroPlannerViewModel
import app.metro.planner.TabsViewModel
import app.news.ComposableContent
import android.text.Html
import android.widget.TextView
import app.news.NewsItemActions
import app.news.NewsItemSharer
import app.news.NewsRepository
import app.news.lib.NativeNewsProvider
import app.news.lib.NewsPreferences
import app.news.lib.NewsShareLinkProvider
import app.news.ui2.LoadingNewsViewModel
import app.news.ui2.NativeNewsDetailViewModel
import app.news.ui2.NewsListViewModel
import app.news.ui3.HtmlImageGetter
import app.transit.RouteStopsFetcher
import app.transit.TransitConfigSource
import app.transit.WidgetRepository
import app.transit.domain.AuthRepository
import app.transit.domain.FavoritesDataSource
import app.transit.domain.FavoritesRepository
import app.transit.domain.ReauthenticationUseCase
import app.weather.service.WeatherSyncer
import bike.stations.BikeProvider
import crtm.BusCrtmViewModel
import bustabs.BusSectionViewModel
import cardviewmodel.CardViewModel
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Logger
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cyrivo.free.madrid.app.dependencies.AdsConfigurationProvider
import com.cyrivo.free.madrid.app.dependencies.AppPreferences
import com.cyrivo.free.madrid.app.dependencies.FirestoreFavoriteRepository
import com.cyrivo.free.madrid.app.dependencies.FusedLocationSource
import com.cyrivo.free.madrid.app.dependencies.LegacyLicenseUserProvider
import com.cyrivo.free.madrid.app.dependencies.LocationPermissionChecker
import com.cyrivo.free.madrid.app.dependencies.NewsThemeProvider
import com.cyrivo.free.madrid.app.dependencies.ParkingWebservice
import com.cyrivo.free.madrid.app.dependencies.PersonalCardFavoritesProvider
import com.cyrivo.free.madrid.app.dependencies.PlannerProvider
import com.cyrivo.free.madrid.app.dependencies.RemoteConfigProvider
import com.cyrivo.free.madrid.app.dependencies.EmtLanneZoProvider
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.cyrivo.free.madrid.app.dependencies.UserStatusPreferences
import com.cyrivo.free.madrid.app.domain.entities.card.PersonalCardFavorite
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStationFavorite
import flags.AdFlags
import consent.ConsentRepository
import consent.ConsentStatusProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import parking.map2.ParkingMapViewModel
import parking.map2.ParkingViewModel
import purchases.PurchasesProvider
import app.purchases.viewmodel.PurchasesWithSyncViewModel
import app.companies.CompanyAppResolver
import app.prices.widget.PricesSummaryMiniWidgetViewModel
import app.summary.DayPricesSummaryProvider
import app.summary.DayPricesSummaryRepository
import di.BikeQualifiers
import settings.AppSettings
import premium.LegacyLicenseUserChecker as LegacyLicenseSource
import datasources.LocationPermissionSource
import location.LocationSource
import datasources.MultiPlannerFlags
import datasources.ParkingDataSource
import datasources.PlannerDataSource
import datasources.PurchasesStatusCache
import screen.ScreenViewModel
import ui.AccountViewModel
import ui.LoadingViewModel
import ui.MainViewModel
import ui.SupportViewModel

/**
 * Definition order inside this block does not matter for lookups, because each get() runs only
 * when its owner is created, not when the module is declared.
 */
val appModule: Module = module {
    // Platform services that the screens and view models ask for
    single<AuthRepository> { FirebaseAuthenticator(androidContext(), get()) }
    // Registered apart from AuthRepository, so asking for UserIdStream yields a different object
    // than asking for AuthRepository.
    single<UserIdStream> { FirebaseAuthRepository() }
    // ClockProvider and Clock are two separate time abstractions, each with its own singleton; a
    // constructor asking for one never receives the other.
    single<ClockProvider> { TimeProvider() }
    single<Clock> { SystemTimeProvider() }
    single<LocationProvider> { DeviceLocationProvider(androidContext()) }
    single<PermissionManager> { PermissionRequester(androidContext()) }
    single<ReauthenticationUseCase> { Compatibility2(androidContext()) }
    single<SuspendAction> { RatingManager(androidContext(), get()) }
    single<ConnectionState> { NfcStatusProvider(androidContext()) }
    single<SchedulerTransformers> { ObserveOnTransformerFactory() }
    // The property is read when the singleton is first created, so the key must already be loaded
    // into Koin by then.
    single<PurchasesProvider> { RevenueCatPurchasesProvider(androidContext(), getProperty("revenuecat_public_api_key"), get()) }
    // A factory, so each request builds a new view model, together with a new CompanyAppResolver
    // made inline rather than taken from Koin.
    factory { PurchasesWithSyncViewModel(get(), get(), CompanyAppResolver(androidContext())) }
    single<DayPricesSummaryRepository> { DayPricesSummaryProvider(getProperty("functions_base_url"), get()) }
    viewModel { PricesSummaryMiniWidgetViewModel(get()) }

    // Firestore - created at start
    single<FirebaseFirestore>(createdAtStart = true) { createFirestore() }

    // Firebase Realtime Database - created at start
    single<FirebaseDatabase>(createdAtStart = true) { createDatabase() }

    // The binds clause makes the same RemoteConfigProvider answer lookups for both
    // MultiPlannerFlags and RemoteConfigUpdateListener. It is built eagerly from the global
    // FirebaseRemoteConfig instance.
    single<MultiPlannerFlags>(createdAtStart = true) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        RemoteConfigProvider(remoteConfig)
    } binds arrayOf(RemoteConfigUpdateListener::class)

    // The files base URL property is read once, when the holder is first created.
    single<RouteSessionHolder> {
        RouteSessionHolder(androidContext(), getProperty("files_base_url"))
    }

    // A single AppPreferences object serves AppSettings, WidgetRepository and WeatherSyncer
    // lookups, so all three share one private preferences file and one editor, which is taken once
    // here and handed over.
    single<AppSettings> {
        val localPrefs = androidContext().getSharedPreferences("MBC_PREFS", Context.MODE_PRIVATE)
        val editor = localPrefs.edit()
        AppPreferences(androidContext(), localPrefs, editor, timeProvider = get())
    } binds arrayOf(
        AppSettings::class,
        WidgetRepository::class,
        WeatherSyncer::class
    )

    // A factory, so each lookup wraps its resolved dependency in a new provider object.
    factory<LegacyLicenseSource> { LegacyLicenseUserProvider(get()) }
    single<PurchasesStatusCache> { UserStatusPreferences(androidContext()) }
    // The boolean comes from the parameters given when the view model is requested
    viewModel<SupportViewModel> { (flag: Boolean) -> SupportViewModel(flag, get(), get(), get()) }

    // Location Services - single scoped (needs Context)
    single<LocationSource>(createdAtStart = true) { FusedLocationSource(androidContext()) }
    // A plain single, built on first lookup, unlike the eager location source above.
    single<LocationPermissionSource> { LocationPermissionChecker(androidContext()) }

    // Repositories - single scoped
    single<FavoritesDataSource<ParkingStationFavorite>> { FirestoreFavoriteRepository() }
    // Combines the context, one resolved dependency and the parking base URL property.
    single<ParkingDataSource> { ParkingWebservice(androidContext(), get(), getProperty("parking_base_url")) }

    // ViewModels
    viewModel {
        // Each named argument is resolved by that constructor parameter's declared type, so
        // renaming parameters changes nothing, but changing their types changes which binding is
        // used.
        ParkingViewModel(
            parkingWebservice = get(),
            authenticator = get(),
            favouritesProvider = get(),
            locationProvider = get(),
            permissionsProvider = get(),
            ratingsProvider = get()
        )
    }

    viewModel { ParkingMapViewModel(get()) }
    viewModel { CardViewModel(get(), get(), get()) }

    //  personal-card

    // Qualified: the bike stations' FavoritesRepository below has the same (erased) type.
    single<FavoritesRepository<PersonalCardFavorite>>(named<PersonalCardFavorite>()) { PersonalCardFavoritesProvider() }
    // Fully qualified because CardService is not imported; one resolved dependency, one shared
    // instance.
    single { services.CardService(get()) }

    // Only a ConsentRepository registered under the exact name GDPR_REMOTE_PROVIDER satisfies this
    // lookup. The AdFlags values are read once, when this singleton is first built, so later
    // changes to them do not reach it.
    single<DataSource> {
        val authRepository = get<AuthRepository>()
        val consentProvider = get<ConsentRepository>(named("GDPR_REMOTE_PROVIDER"))
        AdsConfigurationProvider(
            authenticator = authRepository,
            gdprProvider = consentProvider,
            purchasesProvider = get<PurchasesProvider>(),
            areAdsEnabled = AdFlags.ADS_ENABLED,
            showTestAds = AdFlags.SHOW_TEST_ADS,
            purchasesStatusCache = get<PurchasesStatusCache>()
        )
    }

    viewModel { MainViewModel(get()) }

    viewModel { AccountViewModel(get()) }

    // The explicit type arguments spell out which bindings are used; DataSource here is the
    // AdsConfigurationProvider singleton defined above.
    viewModel {
        LoadingViewModel(
            get<ReauthenticationUseCase>(),
            get<AuthRepository>(),
            get<ConsentStatusProvider>(),
            get<AdsProvider>(),
            get<DataSource>(),
            get<PurchasesProvider>()
        )
    }


    viewModel { MetroMapsViewModel(get()) }

    /// METRO & GENERAL TRANSIT

    single<TransitConfigSource> { AppDependencies() }

    // The two poster base URLs are passed by position: the EMT one first, then the CRTM one.
    single<RouteStopsFetcher> { EmtLanneZoProvider(getProperty("emt_posters_base_url"), getProperty("crtm_posters_base_url")) }

    // Planner Service - single scoped
    single<PlannerDataSource> {
        // Uses the same functions_base_url property as DayPricesSummaryProvider, so both talk to
        // one base address. isDebug is fixed to false here.
        PlannerProvider(
            context = androidContext(),
            baseUrl = getProperty("functions_base_url"),
            authenticator = get<AuthRepository>(),
            isDebug = false
        )
    }

    // Additional services
    viewModel { ScreenViewModel() }
    viewModel { BusCrtmViewModel() }
    viewModel { BusSectionViewModel() }

    viewModel { TabsViewModel() }
    // A factory, so each request gets a new NewsThemeProvider.
    factory<ComposableContent> { NewsThemeProvider() }

    // NEWS
    single<NewsItemActions> { NewsPreferences(androidContext()) }
    // The boolean argument is passed by position and fixed here.
    single<NewsRepository> { NativeNewsProvider(androidContext(), false) }
    single<NewsItemSharer> { NewsShareLinkProvider(androidContext()) }
    // Callers must pass parameters in the order TextView, then base URL. Koin unpacks them by
    // position, and a mismatched type fails at resolution. Each call builds a new getter tied to
    // that one TextView.
    factory<Html.ImageGetter> { (textView: TextView, baseUrl: String) -> HtmlImageGetter(textView, baseUrl) }
    viewModel { NewsListViewModel(get(), get(), get(), get()) }
    // The slug and origin come from the caller's parameters, in that order; the three remaining
    // arguments come from Koin.
    viewModel { (slug: String, origin: Int) -> NativeNewsDetailViewModel(slug, origin, get(), get(), get()) }
    // The caller's slug parameter becomes the third constructor argument, after two resolved
    // dependencies.
    viewModel { (slug: String) -> LoadingNewsViewModel(get(), get(), slug) }

    viewModel { MetroPlannerViewModel(get(), get()) }

    // BIKE MAD MODULE

    single<String>(named(BikeQualifiers.BIKE_SERVICE_NAME)) { "BiciMad" }

    // The third argument is positional; changing BikeProvider2's parameter order changes what this
    // false means.
    single<BikeProvider> { BikeProvider2(get<AuthRepository>(), context = androidContext(), false, getProperty("bike_statuses_url")) }
    // Unqualified, so any plain get of FavoritesRepository, whatever its type argument, returns
    // this bike stations instance; the personal-card one is reached only through
    // named<PersonalCardFavorite>().
    single<FavoritesRepository<BikeStationFavorite>> { BikeStationFavoritesProvider3() }
    viewModel { BikeViewModel() }
    // All four dependencies are resolved by the constructor's parameter types, so favourites
    // lookups here go through the unqualified binding above.
    viewModel { BikeStationsMapViewModel(get(), get(), get(), get()) }
    viewModel { BikeStationsFavoritesListViewModel(get(), get(), get()) }

}

// Helper function to create Firestore with default settings
fun createFirestore(): FirebaseFirestore {
    // Applies a default settings object. Firestore accepts settings only before the instance is
    // first used, which is why the definition above is created at start.
    return FirebaseFirestore.getInstance().apply {
        val settings = FirebaseFirestoreSettings.Builder().build()
        setFirestoreSettings(settings)
    }
}

// Helper function to create Database with persistence and debug logging
fun createDatabase(): FirebaseDatabase {
    // setPersistenceEnabled must run before any other use of this database instance; a call made
    // after it is in use throws. The single, eager definition runs this once per Koin start. Debug
    // logging is switched on unconditionally.
    return FirebaseDatabase.getInstance().apply {
        setPersistenceEnabled(true)
        setLogLevel(Logger.Level.DEBUG)
    }
}
