package com.alrofen.transit.bike.mvp.domain.entities

/**
 * Contenedor de información y estado de una estación de bicicletas.
 * @property bikeStationInfo Información de la estación de bicicletas.
 * @property bikeStationStatus Objeto opcional de estado de la estación de bicicletas.
 */
data class BikeStationInfoAndStatus(
    val bikeStationInfo: BikeStationInfo,
    var bikeStationStatus: BikeStationStatus?
)
