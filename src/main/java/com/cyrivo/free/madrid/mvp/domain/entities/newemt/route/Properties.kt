/*
 * Describes one stop by its number and name, plus a whole-number distance value.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.newemt.route

data class Properties(
    val stopNum: Long,
    val stopName: String,
    val distance: Long
)
