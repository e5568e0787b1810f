/*
 * Two-value sealed type naming the temperature scale each Units preset uses.
 */
package com.torravel.weathersubmodule.domain.entities

sealed class TemperatureUnit {
    object Celsius: TemperatureUnit()

    object Fahrenheit: TemperatureUnit()
}
