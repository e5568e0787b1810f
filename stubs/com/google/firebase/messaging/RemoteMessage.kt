// Stand-in for firebase-messaging RemoteMessage (not served here): sender plus data payload.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String>,
    val from: String? = null,
)
