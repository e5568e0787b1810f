/*
 * Holds one shared WorkManager log tag, built by Logger.tagWithPrefix.
 */
package work.constraints

import androidx.work.Logger

object ConstraintsTrackerLog {

    val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
