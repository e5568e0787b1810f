// Stand-in for firebase-database FirebaseDatabase (not served here): only the setup calls the app makes.
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    var isPersistenceEnabled: Boolean = false
        private set

    var logLevel: Logger.Level = Logger.Level.INFO
        private set

    fun setPersistenceEnabled(isEnabled: Boolean) {
        isPersistenceEnabled = isEnabled
    }

    fun setLogLevel(logLevel: Logger.Level) {
        this.logLevel = logLevel
    }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}
