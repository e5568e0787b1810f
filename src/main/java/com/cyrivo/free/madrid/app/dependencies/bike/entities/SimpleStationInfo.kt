/*
 * Serializable station summary; its ids, description, latitude and longitude are all kept as
 * strings.
 */
package com.cyrivo.free.madrid.app.dependencies.bike.entities

import kotlinx.serialization.Serializable

@Serializable
data class SimpleStationInfo(
    val id: String,
    val humanId: String,
    val description: String,
    val lat: String,
    val lng: String,
)
