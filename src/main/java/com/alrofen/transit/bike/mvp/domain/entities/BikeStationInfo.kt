package com.alrofen.transit.bike.mvp.domain.entities

import com.alrofen.transit.shared.mvp.domain.entities.contracts.IDescriptible
import com.alrofen.transit.shared.mvp.domain.entities.contracts.IHumanIdentifiable
import com.alrofen.transit.shared.mvp.domain.entities.contracts.IIdentifiable
import com.alrofen.transit.shared.mvp.domain.entities.contracts.ILocalizable

/**
 * Información de la estación de bicicletas.
 * @property id Identificador de la estación de bicicletas.
 * @property humanId Número o nombre con el que el usuario identifica la estación de bicicletas.
 * @property description Descripción de la estación de bicicletas.
 * @property lat Latitud de la estación de bicicletas.
 * @property lng Longitud de la estación de bicicletas.
 */
data class BikeStationInfo(
    override val id: String,
    override val humanId: String,
    override val description: String,
    override val lat: String,
    override val lng: String,
) : IIdentifiable, IHumanIdentifiable, ILocalizable, IDescriptible
