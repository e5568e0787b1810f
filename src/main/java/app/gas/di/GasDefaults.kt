/*
 * Builds a Koin module for gas-station prices. FuelTypeStorage and GasStationsProvider are
 * singletons shared by two view models: one takes a caller-supplied String, and the other takes
 * region and default coordinates. Configuration comes from Koin properties, mostly under keys
 * produced by defaultsMap, and those properties must be loaded before any definition here is
 * resolved.
 */
package app.gas.di

import app.transit.domain.AuthRepository
import app.transit.domain.ClockProvider
import app.transit.domain.LocationProvider
import app.transit.domain.PermissionManager
import app.gasstation.state.GasPricesHistoricViewModel
import app.gasstation.state.GasStationsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.gas.prices.FuelTypeStorage
import app.gas.prices.GasStationsProvider

/**
 * Not created at start, so the singletons are built on first request.
 */
val module: Module = module(false, GasModuleDefinition)

// Koin properties read by the definitions below.
fun defaultsMap(lat: String, lng: String, appId: String, regionId: String): Map<String, String> = mapOf(
    "gas_default_lat" to lat,
    "gas_default_lng" to lng,
    "gas_default_app_id" to appId,
    "gas_region_id" to regionId
)

internal object GasModuleDefinition : (Module) -> Unit {
    override operator fun invoke(module: Module) = module.defineModule()

    fun Module.defineModule() {
        // Both view models receive this same FuelTypeStorage instance, so any state it holds is
        // shared between them.
        single<FuelTypeStorage>(definition = GasServiceSingleton)

        single<GasStationsProvider>(definition = GasRepositorySingleton)

        viewModel<GasPricesHistoricViewModel>(definition = GasInfoViewModelFactory)

        viewModel<GasStationsViewModel>(definition = GasScreenViewModelFactory)
    }

    private object GasServiceSingleton : (Scope, ParametersHolder) -> FuelTypeStorage {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
            FuelTypeStorage(scope.androidContext())
    }

    // backend_base_url is not one of the defaultsMap keys, so it has to be registered as a
    // property separately, or getProperty throws when this singleton is first built.
    private object GasRepositorySingleton : (Scope, ParametersHolder) -> GasStationsProvider {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
            GasStationsProvider(
                scope.androidContext(),
                scope.get(AuthRepository::class, null, null),
                scope.getProperty("gas_default_app_id"),
                scope.getProperty("backend_base_url")
            )
    }

    // The caller must pass a String as parameter 0 through parametersOf; it is read by position,
    // so it has to come first, and elementAt throws if it is absent or of another type.
    private object GasInfoViewModelFactory : (Scope, ParametersHolder) -> GasPricesHistoricViewModel {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
            GasPricesHistoricViewModel(
                parameters.elementAt(0, String::class),
                scope.get(GasStationsProvider::class, null, null),
                scope.get(FuelTypeStorage::class, null, null),
                scope.get(ClockProvider::class, null, null)
            )
    }

    // The region id and the default latitude and longitude are passed on as the String properties
    // from defaultsMap, without any parsing here.
    private object GasScreenViewModelFactory : (Scope, ParametersHolder) -> GasStationsViewModel {
        override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
            GasStationsViewModel(
                scope.getProperty("gas_region_id"),
                scope.get(GasStationsProvider::class, null, null),
                scope.get(FuelTypeStorage::class, null, null),
                scope.get(PermissionManager::class, null, null),
                scope.get(LocationProvider::class, null, null),
                scope.getProperty("gas_default_lat"),
                scope.getProperty("gas_default_lng")
            )
    }
}
