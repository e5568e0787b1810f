// Stand-in for firebase-firestore ListenerRegistration (not served here).
package com.google.firebase.firestore

fun interface ListenerRegistration {
    fun remove()
}
