package logging

/**
 * Logging backend that AppLog forwards every call to.
 */
interface Logger {
    fun logError(message: String, e: Throwable?)
    fun isLoggable(): Boolean
    fun logInfo(message: String)
    fun logDebug(message: String)
    fun logDebugTagged(tag: String, message: String)
    fun logWarning(message: String)
    fun logException(e: Throwable)
}
