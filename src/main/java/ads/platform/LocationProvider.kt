/*
 * Wraps the Play services fused location client behind the domain LocationProvider interface.
 * observeLocation turns callback fixes into a stream of GeoPoints, and getCurrentLocation takes
 * the first of them under a time limit. Distance and bounds helpers do pure arithmetic on
 * GeoPoints. The client is built lazily on first use and shared by all location calls.
 */
package ads.platform

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alrofen.transit.shared.mvp.domain.entities.Bounds
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.await

class LocationProvider(val context: Context) : app.transit.domain.LocationProvider {
    private val fusedLocationClientLazy = lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    private val fusedLocationClient: FusedLocationProviderClient by fusedLocationClientLazy

    private val geocoderLazy = lazy {
        Geocoder(context)
    }

    // Great-circle distance in meters (spherical law of cosines), angles converted from degrees to radians
    private fun haversineDistance(lat1: Float, lng1: Float, lat2: Float, lng2: Float): Double {
        val rLat1 = (lat1 / 57.29578f).toDouble()
        val rLng1 = (lng1 / 57.29578f).toDouble()

        val rLat2 = (lat2 / 57.29578f).toDouble()
        val rLng2 = (lng2 / 57.29578f).toDouble()

        // The sum is the dot product of both points as unit vectors; rounding can push it just
        // past ±1, and coerceIn keeps acos from returning NaN for near-identical points.
        val angle = acos(
            (cos(rLat1) * cos(rLng1) * cos(rLat2) * cos(rLng2) +
                    cos(rLat1) * sin(rLng1) * cos(rLat2) * sin(rLng2) +
                    sin(rLat1) * sin(rLat2)).coerceIn(-1.0, 1.0)
        )

        // Arc angle times a 6,366,000 m radius, e.g. two equator points 1° apart give 0.017453 rad
        // × 6366000 ≈ 111,107 m.
        return 6366000.0 * angle
    }

    override suspend fun estimateDistance(
        from: GeoPoint, to: GeoPoint
    ): Double = withContext(Dispatchers.Default) {
        haversineDistance(
            from.lat.toFloat(), from.lng.toFloat(), to.lat.toFloat(), to.lng.toFloat()
        )
    }

    /**
     * Suspends on the Play services task and yields null when no cached fix exists.
     */
    override suspend fun getLastKnownLocation(): GeoPoint? = fusedLocationClient.lastLocation
        .await()
        ?.let { GeoPoint(lat = it.latitude, lng = it.longitude, accuracy = it.accuracy) }

    override suspend fun getCurrentLocation(): GeoPoint? = runCatching {
        // Taking the first emission cancels the flow, which removes the update request; a timeout
        // after 6000 ms or any error becomes null through runCatching.
        withTimeout(6000) {
            observeLocation().first()
        }
    }.getOrNull()

    override fun isWithinBounds(geoPoint: GeoPoint, bounds: Bounds): Boolean {
        // Bounds hold coordinates as text, so a decimal comma becomes a dot first ("52,5" reads as
        // 52.5); edges count as inside, and unparsable text throws NumberFormatException.
        return geoPoint.lat <= bounds.neLat.replace(",", ".").toDouble() &&
                geoPoint.lat >= bounds.swLat.replace(",", ".").toDouble() &&
                geoPoint.lng <= bounds.neLng.replace(",", ".").toDouble() &&
                geoPoint.lng >= bounds.swLng.replace(",", ".").toDouble()
    }

    @SuppressLint("MissingPermission")
    override fun observeLocation(): Flow<GeoPoint> = callbackFlow {
        // Updates aim for every 5 s but may arrive as often as every 500 ms.
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 5000
            fastestInterval = 500
        }

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val location = locationResult.lastLocation
                if (location != null) {
                    // trySend never suspends inside the callback; if the flow buffer is full the
                    // fix is dropped.
                    trySend(GeoPoint(location.latitude, location.longitude, location.accuracy))
                }
            }
        }

        // The lint permission check is suppressed, so callers must hold a location permission
        // before collecting.
        fusedLocationClient.requestLocationUpdates(
            locationRequest, locationCallback, Looper.getMainLooper()
        )

        // Holds the flow open until the collector cancels, then unregisters the same callback.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    override fun isLocationEnabled(): Boolean {
        // True when fine- or coarse-location permission is granted; the app's own request asks for
        // coarse location only.
        return listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
