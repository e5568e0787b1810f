package app.lorlazo

import android.content.Context
import app.transit.domain.ResourceStopRepository
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.shared.mvp.domain.entities.core.TransitType

/** The commuter rail stations, read from the app's raw resource lorlazo_stops. */
open class LorlazoStaticProvider(context: Context) : ResourceStopRepository(context, TransitType.Train) {
    override val stopsResId: Int = R.raw.lorlazo_stops
    // Lines and intersections of rail stations are never read.
    override val linesResId: Int = 0
    override val intersectionsResId: Int = 0
}
