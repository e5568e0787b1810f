/*
 * Contract for publishing SessionRecord events; the instance is fetched from the default Firebase
 * app's component registry.
 */
package app.session

import com.google.firebase.Firebase
import com.google.firebase.app

interface SessionFirelogPublisher {
    fun publish(event: SessionRecord)

    companion object {
        val publisher: SessionFirelogPublisher
            get()= Firebase.app[SessionFirelogPublisher::class.java] as SessionFirelogPublisher
    }
}
