/*
 * States for the weather screen: loading, an error without details, or a success bundle.
 */
package app.weather.viewmodel

import com.torravel.weather.domain.entities.MonthForecastWeatherData
import com.torravel.weather.domain.entities.SunAndMoonData
import com.torravel.weather.domain.entities.WeatherData
import com.torravel.weathersubmodule.domain.entities.Units
import java.time.Instant

sealed class WeatherScreenState {
    object Loading : WeatherScreenState()

    object Error : WeatherScreenState()

    /**
     * Holds all screen data in one immutable object, including the current instant and the zone id
     * as a string.
     */
    data class Success(
        val weatherData: WeatherData,
        val monthForecastWeatherData: MonthForecastWeatherData,
        val weatherLocationName: String,
        val userUnits: Units,
        val nowInstant: Instant,
        val sunAndMoonData: SunAndMoonData,
        val zoneId: String,
    ) : WeatherScreenState()
}
