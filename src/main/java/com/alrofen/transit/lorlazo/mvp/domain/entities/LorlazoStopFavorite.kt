package com.alrofen.transit.lorlazo.mvp.domain.entities

import com.alrofen.transit.shared.mvp.domain.entities.contracts.IFavorite
import com.google.gson.annotations.SerializedName

/**
 * A saved real-time stop; the id is stored under the key "i".
 */
data class LorlazoStopFavorite(@SerializedName("i") override val id: String) : IFavorite
