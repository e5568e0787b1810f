/*
 * Fetches weather once when created and exposes the outcome as LiveData. A success becomes
 * WidgetState.Success with the repository's units. A failure leaves the state at Loading, so
 * observers never see an error state.
 */
package app.weather.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torravel.weather.domain.entities.WeatherData
import com.torravel.weathersubmodule.domain.entities.Units
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import app.weather.service.WeatherRepository

class WeatherMiniWidgetViewModel(private val weatherProvider: WeatherRepository) : ViewModel() {

    sealed class WidgetState {
        object Loading : WidgetState()
        data class Success(
            val weatherData: WeatherData,
            val userUnits: Units,
        ) : WidgetState()
    }

    /**
     * Starts at Loading so that observers get a value before the fetch completes.
     */
    private val mutableState = MutableLiveData<WidgetState>(WidgetState.Loading)

    val state: LiveData<WidgetState>
        get() = mutableState

    init {
        loadWeather()
    }

    private fun loadWeather() {
        viewModelScope.launch {
            val result = weatherProvider.fetchWeather()
            if (result is Success) {
                mutableState.value =
                    WidgetState.Success(
                        weatherData = result.value,
                        userUnits = weatherProvider.getUnits(),
                    )
            }

            // Resets to Loading; nothing in this class retries, because loadWeather is called only
            // from init.
            if (result is Failure) {
                mutableState.value = WidgetState.Loading
            }
        }
    }
}
