/*
 * Describes one metro stop: its ids, location, the lines serving it and its fare zones.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro

import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint

data class MetroStop (
        val name: String,
        val id: String,
        val cloudId: String,
        var geoPoint: GeoPoint,
        var lineIds: List<String>,
        var zones: List<String>){

    /**
     * Returns only the name, so a list or adapter that prints a stop shows its name instead of
     * every field.
     */
    override fun toString(): String {
        return name
    }

}
