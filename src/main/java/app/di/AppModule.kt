package app.di

import app.directions.DirectionsProvider
import app.directions.AddressGeocoder
import app.directions.LocaleProvider
import app.directions.PlacesInitializer
import app.routing.QuaviRaConfiguration
import app.transit.domain.AuthRepository
import com.alrofen.transit.shared.mvp.domain.entities.Bounds
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import domain.DirectionsRepository
import domain.LocationGeocoder
import domain.LocaleSource
import domain.PlacesSetup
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
    // Keys must match the getProperty names in AppModule exactly, or lookup fails only once that
    // definition is resolved. Coordinates become strings here and are parsed back, e.g. 52.52 to
    // "52.52" to 52.52.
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

        // Built as soon as Koin starts, so the places API key property must already be loaded by
        // then.
        single<PlacesSetup>(createdAtStart = true) {
            PlacesInitializer(
                context = androidContext(),
                backendPlacesPublicApiKey = getProperty<String>("backend_places_public_api_key")
            )
        }

        viewModel {
            QuaviRaViewModel(
                locationProvider = get(),
                permissionManager = get(),
                locationGeocoder = get(),
                currentLocationProvider = get(),
                localeSource = get(),
                quaviRaConfiguration = get(),
            )
        }

        single<DirectionsRepository> {
            DirectionsProvider(
                context = androidContext(),
                baseUrl = getProperty<String>("backend_url"),
                authRepository = get<AuthRepository>(),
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

        // Factory, so every injection gets a new LocaleProvider rather than a shared one.
        factory<LocaleSource> {
            LocaleProvider()
        }
    }
