package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService

/**
 * Class to store the result of the arrive petition
 */
class Arrive(
    var stopId: Int = -1,
    var lineId: String = "",
    var isHead: String = "",
    var destination: String = "",
    var busId: String = "",
    var busTimeLeft: Int = -1,
    var busDistance: Int = -1,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var busPositionType: Int = -1
)
