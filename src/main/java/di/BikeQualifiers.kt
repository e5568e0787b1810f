package di

/** Koin qualifiers of the bike-share section. */
object BikeQualifiers {
    const val BIKE_SERVICE_NAME = "bike_service_name"
}
