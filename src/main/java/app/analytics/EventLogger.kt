/*
 * Receives analytics events by name, with or without one string parameter.
 */
package app.analytics

interface EventLogger {
    fun logWithParam(
        eventName: String,
        eventParam: String
    )

    fun log(eventName: String)
}
