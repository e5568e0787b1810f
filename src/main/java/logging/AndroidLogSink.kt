package logging

import android.util.Log

/**
 * The [Logger] that the Application hands to [AppLog]: writes to android.util.Log under one tag.
 */
class AndroidLogSink(private val tag: String = "MBC") : Logger {
    override fun logError(message: String, e: Throwable?) { Log.e(tag, message, e) }
    override fun isLoggable(): Boolean = true
    override fun logInfo(message: String) { Log.i(tag, message) }
    override fun logDebug(message: String) { Log.d(tag, message) }
    override fun logDebugTagged(tag: String, message: String) { Log.d(tag, message) }
    override fun logWarning(message: String) { Log.w(tag, message) }
    override fun logException(e: Throwable) { Log.e(tag, e.message, e) }
}
