/*
 * Carries one date's stop times for an agency config, with trip ids kept as plain string keys in
 * the serialized map and parsed to UnivAgencyAndId only when the lazy map is first read.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class UnivStopTimesContainer(

    @SerialName("serializableLightTrip2StopTimesMap")
    val serializableLightTrip2StopTimesMap: Map<String, List<UnivStopTime>>,

    @SerialName("config")
    val config: UnivAgencyAndType,

    val dateString: String
) {
    // Same stop times, keyed by the parsed trip id; built on first access
    private val stopTimesByTripId: Map<UnivAgencyAndId, List<UnivStopTime>> by lazy {
        // If two key strings parse to equal ids, associate keeps the later entry; getValue cannot
        // throw here because each key comes from the same map.
        serializableLightTrip2StopTimesMap.keys.associate {
            UnivAgencyAndId(it) to serializableLightTrip2StopTimesMap.getValue(it)
        }
    }
}
