// Stand-in for firebase-messaging FirebaseMessaging (not served here): a fixed per-install token and topics kept in memory.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val topics = java.util.Collections.synchronizedSet(LinkedHashSet<String>())

    /** Topics subscribed to in this process. */
    val subscribedTopics: Set<String> get() = synchronized(topics) { topics.toSet() }

    /** Same value for the whole install when an Application is running, else per process. */
    val token: Task<String>
        get() = Tasks.forResult(installToken)

    fun subscribeToTopic(topic: String): Task<Void> {
        topics.add(topic)
        return Tasks.forResult(null)
    }

    private val installToken: String by lazy {
        val context = FirebaseApp.runningApplication()
        if (context == null) {
            UUID.randomUUID().toString()
        } else {
            val prefs = context.getSharedPreferences("firebase_messaging_standin", android.content.Context.MODE_PRIVATE)
            prefs.getString("token", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("token", it).apply()
            }
        }
    }

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
