/*
 * Bundles measurement-system presets: a short code plus unit labels for wind, distance and
 * precipitation, and a TemperatureUnit. Four singleton presets exist, and the sealed class keeps
 * the set closed so a when over Units stays exhaustive.
 */
package com.torravel.weathersubmodule.domain.entities

sealed class Units(
    val code: String,
    val windUnits: String,
    val distanceUnits: String,
    val precipitationUnits: String,
    val temperatureUnit: TemperatureUnit
) {
    object UK: Units(
        code = UK_CODE,
        windUnits = "mph",
        distanceUnits = "m",
        precipitationUnits = "mm",
        temperatureUnit = TemperatureUnit.Celsius
    )

    object SI: Units(
        code = SI_CODE,
        windUnits = "m/s",
        distanceUnits = "km",
        precipitationUnits = "mm",
        temperatureUnit = TemperatureUnit.Celsius
    )

    /**
     * Only US pairs Fahrenheit with inches for precipitation; the other three presets use Celsius
     * and millimetres.
     */
    object US: Units(
        code = US_CODE,
        windUnits = "mph",
        distanceUnits = "m",
        precipitationUnits = "in",
        temperatureUnit = TemperatureUnit.Fahrenheit
    )

    object CA: Units(
        code = CA_CODE,
        windUnits = "km/h",
        distanceUnits = "km",
        precipitationUnits = "mm",
        temperatureUnit = TemperatureUnit.Celsius
    )

    companion object {
        /**
         * These codes are private, so outside code reads them only through each preset's code
         * property.
         */
        private const val UK_CODE = "uk"
        private const val SI_CODE = "si"
        private const val US_CODE = "us"
        private const val CA_CODE = "ca"
    }
}
