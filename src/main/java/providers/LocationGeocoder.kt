package providers

import result.Result

/** Turns a position into a place name. */
interface LocationGeocoder {
    suspend fun reverseGeocode(latitude: Double, longitude: Double): Result<String, String>
}
