/*
 * Defines a closed set of weather icon singletons, each tagged with a string id, and maps an
 * incoming id back to its singleton, falling back to Undefined.
 */
package com.torravel.weather.domain.entities

sealed class Icon(val id: String) {
    object ClearSkyDay : Icon("clearSkyDay")
    object ClearSkyNight : Icon("clearSkyNight")
    object FewCloudsDay : Icon("fewCloudsDay")
    object FewCloudsNight : Icon("fewCloudsNight")
    object Cloudy : Icon("cloudy")
    object ThunderStorm : Icon("thunderstorm")
    object Rain : Icon("rain")
    object Sleet : Icon("sleet")
    object Snow : Icon("snow")
    object Fog : Icon("fog")
    object Windy : Icon("windy")
    object Undefined : Icon("undefined")

    companion object {
        fun toList() = listOf(
            ClearSkyDay, ClearSkyNight, FewCloudsDay, FewCloudsNight,
            Cloudy, ThunderStorm, Rain, Sleet, Snow, Fog, Windy, Undefined
        )

        /**
         * Searches toList in order; a null or unrecognised id yields Undefined, so "hail" returns
         * Undefined.
         */
        fun getIconFromId(id: String?) =
            toList().firstOrNull{ it.id == id } ?: Undefined
    }
}
