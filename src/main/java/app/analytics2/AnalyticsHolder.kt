/*
 * Lazily creates one FirebaseAnalytics instance from the default Firebase app's context and shares
 * it, using double-checked locking on a volatile field so concurrent first callers build it only
 * once.
 */
package app.analytics2

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.app

@Volatile
private var firebaseAnalytics: FirebaseAnalytics? = null
private val lock = Any()

fun Firebase.getAnalytics(): FirebaseAnalytics {
    if (firebaseAnalytics == null) {
        synchronized(lock) {
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
            }
        }
    }
    return firebaseAnalytics!!
}
