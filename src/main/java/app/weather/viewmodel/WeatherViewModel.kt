/*
 * Backs a weather screen with observable state flows. Creating it starts loading the current and
 * month forecasts and sets the notification toggle from the permission and syncer status. Weather
 * loading runs both fetches at once, pairs their outcomes, and swaps detailed day entries into the
 * month forecast before publishing either a Success or an Error screen state. The notification
 * handlers share one pattern: check or request NotificationPermission, update the toggle state,
 * refresh or stop the syncer, and usually post a snackbar event wrapped in Event. Location clicks
 * emit a map event only after weather data has loaded.
 */
package app.weather.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.transit.domain.ClockProvider
import app.transit.domain.PermissionManager
import app.transit.domain.PermissionManager.Permission.NotificationPermission
import event.Event
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Log2
import result.Failure
import result.Success
import result.flatMapValue
import result.result
import app.weather.service.SunAndMoonCalculator
import app.weather.service.WeatherRepository
import app.weather.service.WeatherSyncer

internal class WeatherViewModel(
    private val weatherProvider: WeatherRepository,
    private val weatherLocationName: String,
    private val timeProvider: ClockProvider,
    private val weatherSyncer: WeatherSyncer,
    private val sunAndMoonDataProvider: SunAndMoonCalculator,
    private val permissionsProvider: PermissionManager,
) : ViewModel() {

    /**
     * Starts at Loading so the screen shows progress before the first fetch ends, and only
     * retrieveWeatherData writes it.
     */
    private val weatherState: MutableStateFlow<WeatherScreenState> =
        MutableStateFlow(WeatherScreenState.Loading)
    val weatherStateFlow = weatherState.asStateFlow()

    /**
     * Holds Error until updateNotificationState sets it. If permission is missing, that lasts
     * until the permission request coroutine returns.
     */
    private val notificationState: MutableStateFlow<NotificationToggleState> =
        MutableStateFlow(NotificationToggleState.Error)
    val notificationStateFlow = notificationState.asStateFlow()

    /**
     * Null until the first location click that finds loaded weather data.
     */
    private val locationEvent: MutableStateFlow<Event<MapEvent>?> = MutableStateFlow(null)
    val locationEventFlow = locationEvent.asStateFlow()

    /**
     * Null until a notification or dismiss handler posts the first snackbar event.
     */
    private val snackbarEvent: MutableStateFlow<Event<PermissionState>?> = MutableStateFlow(null)
    val snackbarEventFlow = snackbarEvent.asStateFlow()

    /**
     * Neither call blocks construction on network work. The weather fetch runs in a coroutine, and
     * the permission request only happens inside a coroutine when permission is missing.
     */
    init {
        retrieveWeatherData()
        updateNotificationState()
    }

    private fun retrieveWeatherData() {
        weatherState.value = WeatherScreenState.Loading
        viewModelScope.launch {
            // Both fetches start before either is awaited, so they overlap and the wait is roughly
            // that of the slower one.
            val weatherResult = async { weatherProvider.fetchWeather() }
            val monthForecastWeatherResult = async { weatherProvider.fetchMonthForecast() }
            val weatherOutcome = weatherResult.await()
            val monthForecastOutcome = monthForecastWeatherResult.await()

            // Pairs the two outcomes, with String as the error type, so any error reaches the
            // Failure branch below as a message it can log.
            val result = result<_, String> {
                val weather = bind(weatherOutcome)
                val monthForecastWeather = bind(monthForecastOutcome)

                weather to monthForecastWeather
            }.flatMapValue { (weather, monthForecastWeather) ->
                val samplings = weather.nextDaysData!!.list

                // Keeps the month forecast's day count and order, replacing only days whose
                // sunrise time matches a detailed sampling. For example, days with sunrises A, B
                // and C and samplings holding only B give A, the sampled B, then C. If samplings
                // is null, every day stays as it was.
                Success(
                    weather to monthForecastWeather.copy(
                        daysData = monthForecastWeather.daysData.map {
                            // Prefer the detailed day entry with the same sunrise, if any
                            samplings?.find { sampling ->
                                sampling.sunriseUnixTime == it.sunriseUnixTime
                            } ?: it
                        }
                    )
                )
            }
            when (result) {
                is Success -> {
                    // Sun and moon data use the current UTC time together with the fetched
                    // location's coordinates and time zone, so they match the weather being shown.
                    weatherState.value = WeatherScreenState.Success(
                        weatherData = result.value.first,
                        monthForecastWeatherData = result.value.second,
                        weatherLocationName = weatherLocationName,
                        userUnits = weatherProvider.getUnits(),
                        nowInstant = timeProvider.currentInstant(),
                        sunAndMoonData = sunAndMoonDataProvider.calculate(
                            dateUtc = timeProvider.zonedNowById("UTC"),
                            lat = result.value.first.latitude.toDouble(),
                            lng = result.value.first.longitude.toDouble(),
                            timeZoneId = result.value.first.timeZone,
                        ),
                        zoneId = result.value.first.timeZone,
                    )
                }

                is Failure -> {
                    // On failure only the error text is logged, and the screen moves to Error.
                    Log2.log("retrieveWeatherData: ${result.error}")
                    weatherState.value = WeatherScreenState.Error
                }
            }
        }
    }

    private fun updateNotificationState() {
        // With permission already held, the toggle reflects whether the syncer is running, and
        // Loading stands for the not-running case.
        when (permissionsProvider.hasPermission(NotificationPermission)) {
            true -> {
                notificationState.value = if (weatherSyncer.isRunning()) {
                    NotificationToggleState.Enabled(weatherLocationName)
                } else {
                    NotificationToggleState.Loading
                }
            }

            // Without permission, construction itself prompts the user. A grant enables the toggle
            // and refreshes the syncer, while a denial disables the toggle.
            false -> viewModelScope.launch {
                when (permissionsProvider.requestPermission(NotificationPermission)) {
                    PermissionManager.PermissionResult.Granted -> {
                        notificationState.value = NotificationToggleState.Enabled(weatherLocationName)
                        weatherSyncer.refresh()
                    }

                    PermissionManager.PermissionResult.Denied -> {
                        notificationState.value = NotificationToggleState.Disabled
                    }
                }
            }
        }
    }

    fun onLocationClicked() {
        // Clicks made while the state is Loading or Error return without any event, since there
        // are no coordinates to show yet.
        val dataState = weatherStateFlow.value as? WeatherScreenState.Success ?: return
        locationEvent.value =
            Event(MapEvent.ShowExpandedMap(dataState.weatherData.latitude, dataState.weatherData.longitude))
    }

    fun onNotificationButtonPressed() {
        viewModelScope.launch {
            // Requests permission even if it is already held and, unlike the startup path, also
            // posts a snackbar event for the outcome.
            when (permissionsProvider.requestPermission(NotificationPermission)) {
                PermissionManager.PermissionResult.Granted -> {
                    notificationState.value = NotificationToggleState.Enabled(weatherLocationName)
                    weatherSyncer.refresh()
                    snackbarEvent.value = Event(PermissionState.Pending)
                }

                PermissionManager.PermissionResult.Denied -> {
                    notificationState.value = NotificationToggleState.Disabled
                    snackbarEvent.value = Event(PermissionState.ShowPermissionNotGranted())
                }
            }
        }
    }

    fun onNotificationCheckedChangedByUser(isChecked: Boolean) {
        // With permission, the checked value drives the syncer directly. Without it, a permission
        // request runs whatever isChecked is.
        if (permissionsProvider.hasPermission(NotificationPermission)) {
            when (isChecked) {
                true -> {
                    notificationState.value = NotificationToggleState.Enabled(weatherLocationName)
                    weatherSyncer.refresh()
                    snackbarEvent.value = Event(PermissionState.Pending)
                }

                false -> {
                    // Show notification loading
                    notificationState.value = NotificationToggleState.Loading
                    // Stopping the syncer leaves the toggle in Loading, which matches how startup
                    // shows a held permission with a syncer that is not running.
                    weatherSyncer.stop()
                    snackbarEvent.value = Event(PermissionState.Denied)
                }
            }
        } else {
            viewModelScope.launch {
                when (permissionsProvider.requestPermission(NotificationPermission)) {
                    PermissionManager.PermissionResult.Granted -> {
                        notificationState.value = NotificationToggleState.Enabled(weatherLocationName)
                        weatherSyncer.refresh()
                        snackbarEvent.value = Event(PermissionState.Pending)
                    }
                    PermissionManager.PermissionResult.Denied -> {
                        notificationState.value = NotificationToggleState.Disabled
                        snackbarEvent.value = Event(PermissionState.ShowPermissionNotGranted())
                    }
                }
            }
        }
    }

    fun onPermissionDenied() {
        snackbarEvent.value = Event(PermissionState.Granted)
    }

    fun onDismissMessage() {
        // Replaces the current event with an Unknown state instead of clearing the flow to null.
        snackbarEvent.value = Event(PermissionState.Unknown)
    }

}
