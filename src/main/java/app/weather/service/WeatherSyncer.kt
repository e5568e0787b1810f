/*
 * Contract to refresh weather, stop that work and report whether it runs.
 */
package app.weather.service

interface WeatherSyncer {
    fun refresh()
    fun stop()
    fun isRunning(): Boolean
}
