package app.transit.domain

import com.alrofen.transit.shared.mvp.domain.entities.Bounds
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import kotlinx.coroutines.flow.Flow

interface LocationProvider {
    /**
     * Observes the current location.
     * @return A Flow that emits the current location as a [GeoPoint].
     */
    fun observeLocation(): Flow<GeoPoint?>

    fun isLocationEnabled(): Boolean

    /**
     * Gets the last known location.
     * @return The last known location as a [GeoPoint], or null.
     */
    suspend fun getLastKnownLocation(): GeoPoint?

    /**
     * Gets the current location.
     * @return The current location as a [GeoPoint], or null.
     */
    suspend fun getCurrentLocation(): GeoPoint?

    /**
     * Estimates the distance between two geographical points.
     * @param origin The first geographical point.
     * @param destination The second geographical point.
     * @return The estimated distance.
     */
    suspend fun estimateDistance(origin: GeoPoint, destination: GeoPoint): Double

    /**
     * Checks if a point is within the given bounds.
     * @param geoPoint The geographical point to check.
     * @param bounds The bounds to check against.
     * @return True if the point is within the bounds, false otherwise.
     */
    fun isWithinBounds(geoPoint: GeoPoint, bounds: Bounds): Boolean
}
