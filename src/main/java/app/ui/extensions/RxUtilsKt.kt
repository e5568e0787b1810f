package app.ui.extensions

import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException
import logging.Log2
import io.reactivex.plugins.RxJavaPlugins

fun installRxErrorHandler() {
    // Global handler for errors that could not be delivered to a subscriber
    val rxErrorHandler: (Throwable) -> Unit = handler@{ error ->
        Log2.warn("RxErrorHandler", error)
        var throwable: Throwable? = error
        // Unwrapped so the checks see the original error. A null cause matches no branch and ends
        // at the final warning.
        if (throwable is UndeliverableException) { // unwrap
            throwable = throwable.cause
        }
        if (throwable is IOException || throwable is SocketException) {
            // network errors are ignored
            return@handler
        }
        if (throwable is InterruptedException) {
            // interruptions are ignored
            return@handler
        }
        // Programming errors go to the crash handler instead of being swallowed.
        if (throwable is NullPointerException || throwable is IllegalArgumentException) {
            // forwarded to the current thread's uncaught exception handler, if any
            Thread.currentThread().uncaughtExceptionHandler
                ?.uncaughtException(Thread.currentThread(), throwable)
            return@handler
        }
        if (throwable is IllegalStateException) {
            // forwarded to the current thread's uncaught exception handler
            Thread.currentThread().uncaughtExceptionHandler
                .uncaughtException(Thread.currentThread(), throwable)
            return@handler
        }
        // Any other type is only logged, never rethrown.
        Log2.warn("Undeliverable exception received, not sure what to do", throwable)
    }
    RxJavaPlugins.setErrorHandler(rxErrorHandler)
}
