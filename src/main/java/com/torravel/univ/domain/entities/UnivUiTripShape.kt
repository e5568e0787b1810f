package com.torravel.univ.domain.entities

import kotlinx.serialization.Serializable

/**
 * UI concept of a trip, including its shape.
 *
 * @property trip Trip metadata.
 * @property uiStops List of UI stops belonging to the trip.
 * @property shapePoints List of coordinates determining the trip track.
 * @property route The route to which the trip belongs.
 */
@Serializable
data class UnivUiTripShape(
    val trip: UnivModelTrip,
    val uiStops: List<UnivUiStop>,
    val shapePoints: List<UnivShapePoint>,
    val route: UnivRoute
)
