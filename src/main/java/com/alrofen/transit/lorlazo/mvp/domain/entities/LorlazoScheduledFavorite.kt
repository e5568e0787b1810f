/*
 * A favorite whose id Gson reads from key i; route favorites store "origin|destination" there.
 */
package com.alrofen.transit.lorlazo.mvp.domain.entities

import com.alrofen.transit.shared.mvp.domain.entities.contracts.IFavorite
import com.google.gson.annotations.SerializedName

data class LorlazoScheduledFavorite(@SerializedName("i") override val id: String) : IFavorite
