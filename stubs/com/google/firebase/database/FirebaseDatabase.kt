// Stand-in for firebase-database FirebaseDatabase (not served here): only the setup calls the app makes.
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    /** Nothing is stored here, so the setting has no effect. */
    fun setPersistenceEnabled(isEnabled: Boolean) {}

    fun setLogLevel(logLevel: Logger.Level) {}

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}
