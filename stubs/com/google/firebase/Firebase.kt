// Stand-in for firebase-common Kotlin entry point com.google.firebase.Firebase (not served here).
package com.google.firebase

object Firebase

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
