/*
 * Models one title by num, with optional data items plus recarga and carga sections that Gson maps
 * by JSON key.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.balance

import com.google.gson.annotations.SerializedName

data class CtmTitle (
    @SerializedName("data")
    val data: List<DataItem>? = null,
    val num: String,
    @SerializedName("recarga")
    val recarga: Recarga? = null,
    @SerializedName("carga")
    val carga: Carga? = null
)
