/*
 * Declares the logging operations that AppLog calls, and a companion that forwards static-style
 * calls to Log2 under several names.
 */
package logging

interface Logger {
    fun logError(message: String, e: Throwable?)
    fun isLoggable(): Boolean
    fun logInfo(message: String)
    fun logDebug(message: String)
    fun logDebugTagged(tag: String, message: String)
    fun logWarning(message: String)
    fun logException(e: Throwable)

    /**
     * Callers use Logger as an object too (`Logger.log(…)`, from Java `Logger.INSTANCE.log(…)`): it hands on to [Log2].
     */
    companion object INSTANCE {
        fun log(message: String) = Log2.log(message)
        // level is not forwarded and only tag and message reach Log2.d; logTagged likewise drops
        // enabled.
        fun log(level: Int, tag: String, message: String) = Log2.d(tag, message)
        fun logTagged(enabled: Boolean, tag: String, message: String) = Log2.d(tag, message)
        fun logError(message: String, e: Throwable?) = Log2.error(message, e)
        fun logD(message: String) = Log2.d(message)
        fun d(message: String) = Log2.d(message)
        fun debug(message: String) = Log2.debug(message)
        // A null message becomes the text "null" through toString, as in error below, whose
        // throwable defaults to null.
        fun info(tag: String, message: String?) = Log2.d(tag, message.toString())
        fun e(message: String, e: Throwable?) = Log2.error(message, e)
        fun error(message: String?, throwable: Throwable? = null) = Log2.error(message.toString(), throwable)
    }
}
