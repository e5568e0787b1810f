// Stand-in for firebase-common-ktx entry point com.google.firebase.ktx.Firebase (not served here).
package com.google.firebase.ktx

object Firebase
