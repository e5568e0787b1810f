/*
 * Wraps an optional list of ArriveItem entries, null by default.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.stoptimes

data class ArrivesData(
        val Arrive: List<ArriveItem>? = null
)
