/*
 * Holds a list of DataItem entries, left null when none is given.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.balance

data class Carga (
    val data: List<DataItem>? = null
)
