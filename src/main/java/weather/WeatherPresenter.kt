/*
 * Fetches the weather in a coroutine of the caller's scope and hands it, with the stored units, to
 * a View. The View is first told that an update was requested.
 */
package weather

import app.weather.service.WeatherRepository
import com.torravel.weather.domain.entities.WeatherData
import com.torravel.weathersubmodule.domain.entities.Units
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result.Success

/** Loads the current weather for the mini widget of a screen. */
class WeatherPresenter(private val view: View, private val weatherProvider: WeatherRepository) {

    fun load(coroutineScope: CoroutineScope) = coroutineScope.launch {
        view.onWeatherUpdateRequested()
        val result = weatherProvider.fetchWeather()
        // Only a Success reaches the view. Any other result leaves the view with no further call
        // after onWeatherUpdateRequested.
        if (result is Success) view.showWeatherData(result.value, weatherProvider.getUnits())
    }

    interface View {
        fun onWeatherUpdateRequested()
        fun showWeatherData(weatherData: WeatherData, userUnits: Units)
    }
}
