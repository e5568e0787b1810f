/*
 * Wraps a single non-null map Record, unlike the nullable item wrapper.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.mobility.map

data class CongaMapResponse(

	val record: Record
)
