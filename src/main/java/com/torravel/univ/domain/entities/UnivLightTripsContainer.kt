/*
 * Holds lists of light trips keyed by id strings, together with a config and a date string, and
 * supports both kotlinx.serialization and Moshi. The string-keyed map is the stored form, and
 * tripsByAgencyAndId rebuilds it with UnivAgencyAndId keys on first access. equals, hashCode and
 * toString use only the three constructor values.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
class UnivLightTripsContainer(
    val serializableServiceId2lightTripsMap: Map<String, List<UnivLightTrip>>,
    val config: UnivAgencyAndType,
    val dateString: String
) {
    /**
     * This is built once per instance on first read. The !! cannot fail, since each key is taken
     * from the same map's key set.
     */
    val tripsByAgencyAndId: Map<UnivAgencyAndId, List<UnivLightTrip>> by lazy {
        serializableServiceId2lightTripsMap.keys.associate { UnivAgencyAndId(it) to serializableServiceId2lightTripsMap[it]!! }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnivLightTripsContainer) return false

        if (serializableServiceId2lightTripsMap != other.serializableServiceId2lightTripsMap) return false
        if (config != other.config) return false
        if (dateString != other.dateString) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, combined with the multiplier 31; the lazy map is
        // left out of both.
        var result = serializableServiceId2lightTripsMap.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + dateString.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnivLightTripsContainer(serializableServiceId2lightTripsMap=$serializableServiceId2lightTripsMap, config=$config, dateString=$dateString)"
    }
}
