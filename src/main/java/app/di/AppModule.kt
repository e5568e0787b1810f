/*
 * Wires the directions screen's dependencies into Koin. buildConfigMap flattens a backend URL, a
 * places API key and a QuaviRaConfiguration into string properties, and the module reads the same
 * keys back with getProperty, so that map must be loaded as Koin properties before any definition
 * here is resolved. The configuration single rebuilds a QuaviRaConfiguration from those strings,
 * and the view model receives it together with the provider, geocoder and locale bindings.
 */
package app.di

import app.directions.ClientQuaviRaProvider
import app.directions.AddressGeocoder
import app.directions.LocaleProvider
import app.directions.PlacesInitializer
import app.routing.QuaviRaConfiguration
import app.transit.domain.AuthRepository
import com.alrofen.transit.shared.mvp.domain.entities.Bounds
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import providers.LocaleSource
import providers.LocationGeocoder
import providers.PlacesSetup
import providers.QuaviRaProvider
import quavira.QuaviRaViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds the Koin properties that [AppModule] reads.
 */
fun buildConfigMap(
    url: String,
    backendPublicApiKey: String,
    configuration: QuaviRaConfiguration
): Map<String, String> {
    return mapOf(
         "backend_url" to url,
         "backend_places_public_api_key" to backendPublicApiKey,
         "default_lat" to configuration.center.lat.toString(),
         "default_lng" to configuration.center.lng.toString(),
         "default_lang" to configuration.language,
         "default_country" to configuration.country,
         "bounds_north_lat" to configuration.bounds.neLat,
         "bounds_south_lat" to configuration.bounds.swLat,
         "bounds_east_lng" to configuration.bounds.neLng,
         "bounds_west_lng" to configuration.bounds.swLng
    )
}

/**
 * Koin module for dependency injection.
 */
val AppModule: Module = module {

        // createdAtStart builds this as soon as Koin starts, not on first request, so the places
        // API key property must already be set at startup.
        single<PlacesSetup>(createdAtStart = true) {
            PlacesInitializer(
                context = androidContext(),
                apiKey = getProperty<String>("backend_places_public_api_key")
            )
        }

        // Each get() is resolved by the parameter's type, so every one of these types needs
        // exactly one matching binding.
        viewModel {
            QuaviRaViewModel(
                quaviRaProvider = get(),
                permissionsProvider = get(),
                geocoderProvider = get(),
                locationProvider = get(),
                langProvider = get(),
                configuration = get(),
            )
        }

        // Registered as a single, so every consumer shares one provider and one authenticator.
        single<QuaviRaProvider> {
            ClientQuaviRaProvider(
                context = androidContext(),
                url = getProperty<String>("backend_url"),
                authenticator = get<AuthRepository>(),
                false
            )
        }

        single {
            QuaviRaConfiguration(
                language = getProperty<String>("default_lang"),
                country = getProperty<String>("default_country"),
                center = GeoPoint(
                    lat = getProperty<String>("default_lat").toDouble(),
                    lng = getProperty<String>("default_lng").toDouble()
                ),
                bounds = Bounds(
                    neLat = getProperty<String>("bounds_north_lat"),
                    neLng = getProperty<String>("bounds_east_lng"),
                    swLat = getProperty<String>("bounds_south_lat"),
                    swLng = getProperty<String>("bounds_west_lng")
                )
            )
        }

        single<LocationGeocoder> {
            AddressGeocoder(
                context = androidContext(),
            )
        }

        // As a factory, each resolution creates a new LocaleProvider instead of reusing one.
        factory<LocaleSource> {
            LocaleProvider()
        }
    }
