/*
 * Registers the interurban bus screens' Koin bindings: helpers as singletons, built once on first
 * request and then shared, and view models that get AppDependencies.crtmAgency plus whatever the
 * container resolves for each get().
 */
package app.interbus.di

import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import config.ConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import presentation.DataFormatter
import presenters.LineInfoPresenter
import viewmodel.InterBusStopLineTimesViewModel
import viewmodels.InterBusViewModel
import app.config.LineColors
import ads.platform.TimeProvider
import preferences.InterBusWidgetUserDefaults
import viewmodel.ConfigViewModel

/** The interurban bus screens' view models and helpers, over the interurban bus container. */
val interBusModule = module {
    single { DataFormatter() }
    single { LineColors }
    viewModel { InterBusViewModel() }
    single { InterBusWidgetUserDefaults(androidContext()) }
    single { TimeProvider() }
    viewModel { ConfigViewModel(AppDependencies.crtmAgency, get()) }
    single { ConfigProvider(androidContext()) }
    // The first argument comes from the parameters the screen passes when it asks for this view
    // model.
    viewModel { params -> LineInfoPresenter(params.get(), AppDependencies.crtmAgency, get(), get()) }
    // getOrNull lets the screen ask without that parameter, which then arrives as null.
    viewModel { params ->
        InterBusStopLineTimesViewModel(params.getOrNull(), AppDependencies.crtmAgency, get(), get(), get(), get())
    }
}
