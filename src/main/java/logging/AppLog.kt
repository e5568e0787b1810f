/*
 * Routes app logging through the one Logger given to setLogger and passes messages on only when
 * that logger reports it is loggable. w is the exception: when logging is off, it still reports
 * its throwable through logException.
 */
package logging

object AppLog {
    /**
     * Any call made before setLogger throws UninitializedPropertyAccessException.
     */
    private lateinit var logger: Logger
    fun warn(message: String) {
        if (logger.isLoggable()) {
            logger.logWarning(message)
        }
    }

    fun debug(tag: String, message: String) {
        if (logger.isLoggable()) {
            logger.logDebugTagged(tag, message)
        }
    }

    /**
     * i maps to logDebug and v maps to logInfo.
     */
    fun i(message: String) {
        if (logger.isLoggable()) {
            logger.logDebug(message)
        }
    }

    fun w(message: String, throwable: Throwable?) {
        if (logger.isLoggable()) {
            logger.logError(message, throwable)
        } else {
            if (throwable != null) {
                logger.logException(throwable)
            }
        }
    }

    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    fun v(message: String) {
        if (logger.isLoggable()) {
            logger.logInfo(message)
        }
    }
}
