// Stand-in for firebase-common FirebaseApp (not served here): one in-process default app.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {

    val applicationContext: Context
        get() = runningApplication() ?: throw IllegalStateException("FirebaseApp has no running Application")

    companion object {
        private val default by lazy { FirebaseApp() }

        @JvmStatic
        fun getInstance(): FirebaseApp = default

        /** The Application running now, or null outside Android. */
        internal fun runningApplication(): Context? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (e: Throwable) {
            null
        }
    }
}
