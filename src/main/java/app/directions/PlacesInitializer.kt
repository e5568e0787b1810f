package app.directions

import android.content.Context
import com.google.android.libraries.places.api.Places
import providers.PlacesSetup

/**
 * Implementation of PlacesSetup for Google Places SDK initialization.
 */
class PlacesInitializer(
    private val context: Context,
    private val apiKey: String
) : PlacesSetup {
    /**
     * Places is process-wide. The guard means only the first instance's key is used, and later
     * instances do not reinitialise it.
     */
    init {
        if (!Places.isInitialized()) {
            Places.initialize(context, apiKey)
        }
    }
}
