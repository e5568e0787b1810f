/*
 * Wraps an optional item Record, which defaults to null when absent.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.mobility.item

data class CongaDetailResponse(

	val record: Record? = null
)
