/*
 * Immutable value pairing language and country strings with a geographic center point and bounds.
 */
package app.routing

import com.alrofen.transit.shared.mvp.domain.entities.Bounds
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint

data class QuaviRaConfiguration(
    val language: String,
    val country: String,

    val center: GeoPoint,
    val bounds: Bounds
)
