/*
 * Registers with Koin the weather feature's objects: one repository, one sun-and-moon calculator
 * and one tile HTTP client shared by all, view models tied to their screens, and a presenter made
 * anew at each lookup. Settings come from Koin properties, so those keys must be loaded before the
 * first of these objects is built.
 */
package app.weather.di

import app.weather.provider.WeatherProvider
import app.weather.provider.WeatherTileProvider
import app.weather.service.SunAndMoonCalculator
import app.weather.service.SunAndMoonCalculatorImpl
import app.weather.service.WeatherRepository
import app.weather.viewmodel.WeatherMapsViewModel
import app.weather.viewmodel.WeatherMiniWidgetViewModel
import app.weather.viewmodel.WeatherViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import weather.presenter.WeatherHolderPresenter

/** Weather screen, full map, hourly notification and home mini widget, for the place the settings name. */
val weatherModule: Module = module {
    // Each getProperty is read when the repository is first built; the lone get() is resolved by
    // type from whatever module defines it.
    single<WeatherRepository> {
        WeatherProvider(
            androidContext(),
            get(),
            getProperty("weather_app_id"),
            getProperty("weather_lat"),
            getProperty("weather_lng"),
            getProperty("weather_base_url"),
        )
    }
    single<SunAndMoonCalculator> { SunAndMoonCalculatorImpl() }
    single<OkHttpClient>(named("weather_tiles_client")) { WeatherTileProvider.createClient(androidContext()) }
    single(named("weather_app_id")) { getProperty<String>("weather_app_id") }
    viewModel { WeatherViewModel(get(), getProperty("weather_location_name"), get(), get(), get(), get()) }
    viewModel { WeatherMapsViewModel(get()) }
    viewModel { WeatherMiniWidgetViewModel(get()) }
    // The view is not in the graph: callers must pass it with parametersOf at each lookup.
    factory { (view: WeatherHolderPresenter.View2) -> WeatherHolderPresenter(view, get()) }
}
