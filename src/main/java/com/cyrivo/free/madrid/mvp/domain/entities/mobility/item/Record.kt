/*
 * Holds one item's id, its coordinates as doubles and an integer battery level.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.mobility.item

data class Record(

	val latitude: Double,

	val id: Int,

	val battery: Int,

	val longitude: Double
)
