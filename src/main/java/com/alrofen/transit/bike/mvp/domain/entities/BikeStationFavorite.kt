package com.alrofen.transit.bike.mvp.domain.entities

import com.alrofen.transit.shared.mvp.domain.entities.contracts.IFavorite
import com.google.gson.annotations.SerializedName

/**
 * Favorito de una estación de bicicletas.
 * @property id Identificador de la estación de bicicletas.
 */
data class BikeStationFavorite(
    @SerializedName("i") override val id: String
) : IFavorite
