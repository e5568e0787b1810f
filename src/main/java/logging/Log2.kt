package logging

/**
 * The program's logging facade: every call goes to [AppLog], whose sink the Application sets at start.
 * Callers use it directly (`Log2.e2(…)`) and through `Log2.instance`.
 */
object Log2 {
    val instance: Log2 get() = this

    fun log(message: String) = AppLog.i(message)
    fun d(message: String) = AppLog.i(message)
    fun d(tag: String, message: String) = AppLog.debug(tag, message)
    fun d2(tag: String, message: String) = AppLog.debug(tag, message)
    fun d2(tag: String, message: String, throwable: Throwable?) = AppLog.w("$tag $message", throwable)
    fun debug(message: String) = AppLog.i(message)
    fun i(message: String) = AppLog.i(message)
    fun info(message: String) = AppLog.v(message)
    fun v(message: String) = AppLog.v(message)
    fun e(message: String) = AppLog.w(message, null)
    fun e2(message: String) = AppLog.w(message, null)
    fun logE(message: String) = AppLog.w(message, null)
    fun error(message: String, throwable: Throwable? = null) = AppLog.w(message, throwable)
    fun w(message: String, throwable: Throwable?) = AppLog.w(message, throwable)
    fun warn(message: String, throwable: Throwable?) = AppLog.w(message, throwable)
    fun logWarn(message: String, throwable: Throwable?) = AppLog.w(message, throwable)
}
