/*
 * Single event type, carrying a coordinate pair held as strings.
 */
package app.weather.viewmodel

sealed class MapEvent {
    data class ShowExpandedMap(val lat: String, val lng: String) : MapEvent()
}
