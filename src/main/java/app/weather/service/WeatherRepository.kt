/*
 * Declares suspending fetches of current weather and the month forecast, each returning a Result
 * with a String error, plus a plain units getter.
 */
package app.weather.service

import com.torravel.weather.domain.entities.MonthForecastWeatherData
import com.torravel.weather.domain.entities.WeatherData
import com.torravel.weathersubmodule.domain.entities.Units
import result.Result

interface WeatherRepository {
    suspend fun fetchWeather(): Result<WeatherData, String>
    suspend fun fetchMonthForecast(): Result<MonthForecastWeatherData, String>
    fun getUnits(): Units
}
