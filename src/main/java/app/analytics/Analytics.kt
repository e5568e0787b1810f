/*
 * Sends app analytics events to one injected EventLogger, and every logging function here ends in
 * its log or logWithParam call. setEventLogger must run before any logging call, because reading
 * the lateinit eventLogger earlier throws UninitializedPropertyAccessException.
 */
package app.analytics

object Analytics {

    private lateinit var eventLogger: EventLogger

    fun logEvent(eventName: String) {
        eventLogger.log(eventName)
    }

    fun logEventWithSuffix(eventName: String, suffix: String?) {
        // A null suffix leaves the name unchanged. For example, "open" with suffix "home" is
        // logged as "open_home".
        val newEvent = when {
            suffix != null -> "${eventName}_$suffix"
            else -> eventName
        }

        eventLogger.log(newEvent)
    }

    fun logEventWithParam(eventName: String, eventParam: String) {
        eventLogger.logWithParam(eventName, eventParam)
    }

    fun logEventWithValue(eventName: String, value: String) = logEventWithParam(eventName, value)

    fun trackEvent(eventName: String, value: String) = logEventWithParam(eventName, value)

    fun trackSection(sectionName: String) = logEvent(sectionName)

    fun setCurrentScreen(screenName: String) = logEventWithParam("screen_view", screenName)

    fun setThirdPartyConsent(thirdPartyConsent: Boolean) = logEventWithParam("third_party_consent", thirdPartyConsent.toString())

    fun setEventLogger(eventLogger: EventLogger) {
        this.eventLogger = eventLogger
    }
}
