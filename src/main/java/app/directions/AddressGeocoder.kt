/*
 * Turns a latitude and longitude into one address line through Android's Geocoder on the injected
 * dispatcher (IO by default), since the lookup blocks. It reports the outcome as Success or
 * Failure and does not throw.
 */
package app.directions

import android.content.Context
import android.location.Geocoder
import providers.LocationGeocoder
import result.Failure
import result.Result
import result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of LocationGeocoder using Android's Geocoder.
 */
class AddressGeocoder(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocationGeocoder {

    override suspend fun reverseGeocode(
        latitude: Double,
        longitude: Double
    ): Result<String, String> = withContext(dispatcher) {
        val geocoder = Geocoder(context)
        // Exceptions from getFromLocation, such as an IOException when the service is unreachable,
        // are caught here. They end in the same Failure message as an empty result.
        runCatching {
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(latitude, longitude, 1)
        }.map { addresses ->
            addresses ?: emptyList()
        }.fold(
            onSuccess = { addresses ->
                if (addresses.isNotEmpty()) {
                    // Only the first match's first address line is used. If that line is null, the
                    // coordinates are returned as text, for example "40.4, -3.7".
                    Success(addresses[0].getAddressLine(0) ?: "$latitude, $longitude")
                } else {
                    Failure("No address found for the location")
                }
            },
            onFailure = { Failure("No address found for the location") }
        )
    }
}
