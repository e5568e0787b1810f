/*
 * Groups a name, reservation window strings, vehicles, one valid polygon and several invalid
 * polygons.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.mobility.map

data class Record(

	val allowReservationsUntil: String,

	val name: String,

	val vehicles: List<VehiclesItem>,

	val invalidPolygons: List<List<List<Double>>>,

	val validPolygon: List<List<Double>>,

	val allowReservationsFrom: String
)
