package com.alrofen.transit.bike.mvp.domain.entities

import com.alrofen.transit.shared.mvp.domain.entities.contracts.IHumanIdentifiable
import com.alrofen.transit.shared.mvp.domain.entities.contracts.IIdentifiable
import kotlinx.serialization.Serializable

/**
 * Estado de una estación de bicicletas.
 * @property id Identificador de la estación de bicicletas.
 * @property humanId Identificador de la estación de bicicletas que el usuario ve.
 * @property status Estado de la estación de bicicletas.
 * @property availableBikes Cantidad de bicicletas disponibles en la estación.
 * @property availableDocks Cantidad de anclajes disponibles en la estación.
 */
@Serializable
data class BikeStationStatus(
    override val id: String,
    override val humanId: String,
    val status: Int,
    val availableBikes: Int,
    val availableDocks: Int
) : IIdentifiable, IHumanIdentifiable
