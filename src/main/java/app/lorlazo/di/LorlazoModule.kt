/*
 * Registers the Lorlazo presenters, the widget RemoteViews factory, the data sources and the
 * favorites stores in one Koin module. Presenters and the widget factory are factories that
 * receive their view or Intent as a runtime parameter and draw on singletons created once per Koin
 * container. StopRepository and FavoritesDataSource each have two bindings, so both registration
 * and lookup use string qualifiers, which the getter functions expose. The favorites singletons
 * read the "use_flavor_prefix" Koin property, so that property must be set before either store is
 * first requested.
 */
package app.lorlazo.di

import android.content.Intent
import com.alrofen.transit.lorlazo.lib.ui.widget.WidgetRemoteViewsFactory
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledFavorite
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoStopFavorite
import app.lorlazo.LorlazoRealTimeProvider
import app.lorlazo.LorlazoRealTimeScraper
import app.lorlazo.LorlazoScheduledInfoFetcher
import app.lorlazo.LorlazoStaticProvider
import app.lorlazo.LorlazoWidgetStore
import app.lorlazo.FavoritesRepository
import app.lorlazo.FirestoreFavoritesRepository
import app.transit.domain.AuthRepository
import app.transit.domain.ClockProvider
import app.transit.domain.FavoritesDataSource
import app.transit.domain.SchedulerTransformers
import app.transit.domain.StopRepository
import app.transit.domain.UserIdStream
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import lorlazo.presenter.LorlazoRoutesPresenter
import lorlazo.presenter.LorlazoStopPresenter
import lorlazo.presenter.ScheduledRoutePresenter
import presenters.RealTimeFavoritesPresenter
import lorlazo.presenter.LorlazoStopLineTimesPresenter
import lorlazo.presenter.TabSelectionPresenter
import providers.LorlazoRealTimeSource
import providers.LorlazoScheduledInfoSource
import lorlazo.core.LorlazoWidgetRepository
import timing.contracts.SuspendAction

/**
 * Qualifier names for the bindings below. Two bindings of the same type differ only by these
 * names, so each name must stay distinct.
 */
private val stopFavoriteProvider = "lorlazoStopFavoriteProvider"
private val scheduledFavoriteProvider = "lorlazoScheduledFavoriteProvider"
private val realTimeStaticDataProvider = "lorlazoRealTimeStaticDataProvider"
private val scheduledStaticDataProvider = "lorlazoScheduledStaticDataProvider"

/**
 * Returns the same string used in named(...) below, so code outside this module can resolve the
 * real-time StopRepository binding.
 */
fun getRealTimeStaticDataProviderName(): String {
    return realTimeStaticDataProvider
}

fun getScheduledFavoriteProviderName(): String {
    return scheduledFavoriteProvider
}

fun getScheduledStaticDataProviderName(): String {
    return scheduledStaticDataProvider
}

fun getStopFavoriteProviderName(): String {
    return stopFavoriteProvider
}

/**
 * Builds the property map that supplies "use_flavor_prefix". For example, true gives
 * {"use_flavor_prefix" to "true"}. The favorites bindings parse it back with toBoolean, so any
 * value other than a case-insensitive "true" becomes false.
 */
fun getFlavorPrefixParams(useFlavorPrefix: Boolean): Map<String, String> {
    return mapOf(Pair("use_flavor_prefix", useFlavorPrefix.toString()))
}

val module: Module = module {
    // A factory creates a new presenter on every lookup. The view comes from the caller's
    // parametersOf, and the destructured type must match what is passed.
    factory() { (view: ScheduledRoutePresenter.ScheduledRouteView) ->
        ScheduledRoutePresenter(
            view,
            get<UserIdStream>(),
            get<StopRepository>(named(scheduledStaticDataProvider)),
            get<FavoritesDataSource<LorlazoScheduledFavorite>>(named(scheduledFavoriteProvider)),
            get<LorlazoScheduledInfoSource>()
        )
    }
    // Shares the scheduled StopRepository and scheduled favorites singletons with
    // ScheduledRoutePresenter, so both presenters see the same instances.
    factory() { (view: LorlazoRoutesPresenter.LorlazoRoutesView) ->
        LorlazoRoutesPresenter(
            view,
            get<UserIdStream>(),
            get<StopRepository>(named(scheduledStaticDataProvider)),
            get<FavoritesDataSource<LorlazoScheduledFavorite>>(named(scheduledFavoriteProvider)),
            get<SchedulerTransformers>(),
            get<ClockProvider>()
        )
    }
    // Uses the real-time StopRepository and the stop favorites, unlike the two scheduled
    // presenters above.
    factory() { (view: LorlazoStopLineTimesPresenter.StopLineTimesView) ->
        LorlazoStopLineTimesPresenter(
            view,
            get<AuthRepository>(),
            get<StopRepository>(named(realTimeStaticDataProvider)),
            get<FavoritesDataSource<LorlazoStopFavorite>>(named(stopFavoriteProvider)),
            get<SchedulerTransformers>(),
            get<LorlazoRealTimeSource>(),
            get<SuspendAction>()
        )
    }
    factory() { (view: RealTimeFavoritesPresenter.View) ->
        RealTimeFavoritesPresenter(
            view,
            get<AuthRepository>(),
            get<StopRepository>(named(realTimeStaticDataProvider)),
            get<FavoritesDataSource<LorlazoStopFavorite>>(named(stopFavoriteProvider)),
            get<SchedulerTransformers>()
        )
    }
    // Needs only its view, so it resolves no dependencies.
    factory() { (view: TabSelectionPresenter.TabSelectionView) -> TabSelectionPresenter(view) }

    factory() { (view: LorlazoStopPresenter.LorlazoStopView) ->
        LorlazoStopPresenter(
            view,
            get<StopRepository>(named(realTimeStaticDataProvider)),
            get<LorlazoWidgetRepository>()
        )
    }

    // Takes the widget's Intent as its parameter. androidContext() requires Koin to have been
    // started with an Android context.
    factory() { (intent: Intent) ->
        WidgetRemoteViewsFactory(
            androidContext(),
            intent,
            get<LorlazoRealTimeSource>(),
            get<ClockProvider>()
        )
    }

    // The scheduled repository is always the static provider, whatever the real-time choice below.
    single<StopRepository>(named(scheduledStaticDataProvider)) {
        LorlazoStaticProvider(androidContext())
    }

    val cercaMadrid: String = "cercaMadrid"
    // Traced: "cercaMadrid" lowercases to "cercamadrid", which contains "madrid", so the branch
    // below builds LorlazoRealTimeProvider.
    val lorlazoProviderChoice: String = cercaMadrid.lowercase(Locale.ROOT)

    // The Madrid flavor uses its own real-time stop data provider
    single<StopRepository>(named(realTimeStaticDataProvider)) {
        if (lorlazoProviderChoice.contains("madrid")) {
            LorlazoRealTimeProvider(androidContext())
        } else {
            LorlazoStaticProvider(androidContext())
        }
    }
    // A single real-time source shared by LorlazoStopLineTimesPresenter and every
    // WidgetRemoteViewsFactory.
    single<LorlazoRealTimeSource>() {
        LorlazoRealTimeScraper(
            androidContext()
        )
    }
    single<LorlazoScheduledInfoSource>() {
        LorlazoScheduledInfoFetcher(androidContext())
    }
    // Stop favorites and scheduled favorites use different repository classes. Each is created
    // once on first request, so later changes to the property do not affect an already built
    // store.
    single<FavoritesDataSource<LorlazoStopFavorite>>(named(stopFavoriteProvider)) {
        val useFlavorPrefix = getProperty<String>("use_flavor_prefix").toBoolean()
        FirestoreFavoritesRepository(useFlavorPrefix)

    }
    single<FavoritesDataSource<LorlazoScheduledFavorite>>(named(scheduledFavoriteProvider)) {
        val useFlavorPrefix = getProperty<String>("use_flavor_prefix").toBoolean()
        FavoritesRepository(useFlavorPrefix)
    }
    // One widget store instance, handed to every LorlazoStopPresenter.
    single<LorlazoWidgetRepository>() {
        LorlazoWidgetStore(androidContext())
    }
}
