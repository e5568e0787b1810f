/*
 * Data class holding a favorite stop id, which Gson serializes under the key "i".
 */
package com.alrofen.transit.interbus.domain.entities

import com.alrofen.transit.shared.mvp.domain.entities.contracts.IFavorite
import com.google.gson.annotations.SerializedName

data class InterBusStopFavorite(
    @SerializedName("i")
    override val id: String,
): IFavorite
