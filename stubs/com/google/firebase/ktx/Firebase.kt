// Stand-in for firebase-common-ktx entry point com.google.firebase.ktx.Firebase (not served here).
package com.google.firebase.ktx

import com.google.firebase.FirebaseApp

object Firebase

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
