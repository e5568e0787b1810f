/*
 * Turns the commuter rail navigation requests into activity starts from the given context.
 */
package app.lorlazo

import android.content.Context
import com.alrofen.transit.lorlazo.lib.ui.LorlazoScheduledTimesActivity
import com.alrofen.transit.lorlazo.lib.ui.LorlazoStopLineTimesActivity
import lorlazo.core.LorlazoNavigator

/** Opens the commuter rail screens as activities started from [context]. */
class ActivityLorlazoNavigator(private val context: Context) : LorlazoNavigator {
    /**
     * The date goes on in whatever text form the caller gives; nothing here parses or checks it.
     */
    override fun showRoute(originId: String, destinationId: String, date: String) =
        LorlazoScheduledTimesActivity.start(context, originId, destinationId, date)

    override fun showStop(stopId: String) = LorlazoStopLineTimesActivity.start(context, stopId)
}
