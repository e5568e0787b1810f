/*
 * Implements GeocoderProvider with a platform Geocoder that is built lazily from the context;
 * lookup always returns null.
 */
package ads.platform

import android.content.Context
import android.location.Geocoder
import app.transit.domain.GeocoderProvider

internal class GeocoderLocationProvider(private val context: Context) : GeocoderProvider {

    private val geocoder: Geocoder by lazy { Geocoder(context) }

    interface Lookup

    val lookup: Lookup?
        get() = when {
            else -> null
        }
}
