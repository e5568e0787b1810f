/*
 * Holds a vehicle id, with latitude and longitude kept as strings rather than doubles.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.mobility.map

data class VehiclesItem(

	val latitude: String,

	val id: Int,

	val longitude: String
)
