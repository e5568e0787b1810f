package app.analytics2

import android.os.Bundle
import app.analytics.EventLogger
import com.google.firebase.Firebase

/**
 * The [EventLogger] that the Application gives to Analytics: events go to Firebase Analytics, a parameter under
 * the key "value".
 */
class FirebaseEventLogger : EventLogger {
    override fun log(eventName: String) {
        Firebase.getAnalytics().logEvent(eventName, null)
    }

    override fun logWithParam(eventName: String, eventParam: String) {
        Firebase.getAnalytics().logEvent(eventName, Bundle().apply { putString("value", eventParam) })
    }
}
