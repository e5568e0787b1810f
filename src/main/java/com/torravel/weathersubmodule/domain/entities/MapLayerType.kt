/*
 * Enumerates a closed set of map layers as singleton subclasses, each carrying a fixed code
 * string, so callers can pass a layer object around and read its code wherever the layer must be
 * named as text.
 */
package com.torravel.weathersubmodule.domain.entities

/**
 * Being sealed, a when over MapLayerType can be exhaustive without an else branch, and adding a
 * layer forces such when expressions to be updated.
 */
sealed class MapLayerType(val code: String) {
    object SoilTemperatureMinus10cm: MapLayerType("TS0")
    object SoilTemperaturePlus10cm: MapLayerType("TS10")
    object AccumulatedPrecipitation: MapLayerType("PA0")
    object AccumulatedPrecipitationRain: MapLayerType("PAR0")
    object AccumulatedPrecipitationSnow: MapLayerType("PAS0")
    object ConvectivePrecipitation: MapLayerType("PAC0")
    object WindSpeedAt10meters: MapLayerType("WS10")
    object WindSpeedAndDirection: MapLayerType("WND")
    object AirTemperatureAt2meters: MapLayerType("TA2")
    object PrecipitationIntensity: MapLayerType("PR0")
    object RelativeHumidity: MapLayerType("HRD0")
    object AtmosphericPressureOnMeanSeaLevel: MapLayerType("APM")
    object Cloudiness: MapLayerType("CL")
    object TemperatureOfDewPoint: MapLayerType("TD2")
    object DepthOfSnow: MapLayerType("SD0")
}
