// Stand-in for firebase-common FirebaseException (not served here).
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)
