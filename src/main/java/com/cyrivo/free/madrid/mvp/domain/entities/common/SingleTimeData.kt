/*
 * One time entry of a line, with its destination and an optional direction.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.common

data class SingleTimeData(
    val codLine : String,
    val destination : String,
    val time : String,
    val direction: String? = null
) {
}
