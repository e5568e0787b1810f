/*
 * Marks a parking station as a favourite by id only; Gson writes that id under key "i".
 */
package com.cyrivo.free.madrid.mvp.domain.entities.parking

import com.alrofen.transit.shared.mvp.domain.entities.contracts.IFavorite
import com.google.gson.annotations.SerializedName

data class ParkingStationFavorite(
    @SerializedName("i")
    override val id: String
) : IFavorite
