/*
 * Immutable directions summary: both endpoints as Place2 names and coordinates, the enclosing
 * bounds, total distance in meters, duration in seconds and the ordered steps.
 */
package app.routing

import com.torravel.univ.domain.entities.directions.UnivBounds
import com.torravel.univ.domain.entities.directions.UnivDirectionsStep
import com.torravel.univ.domain.entities.directions.UnivLatLngLiteral

data class UiDirections(
    val originName: Place2,
    val destinationName: Place2,
    val originLocation: UnivLatLngLiteral,
    val destinationLocation: UnivLatLngLiteral,
    val bounds: UnivBounds,
    val distanceMeters: Long,
    val durationSeconds: Long,
    val steps: List<UnivDirectionsStep>
)
