// Stand-in for firebase-common FirebaseApp (not served here): one in-process default app.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(private val context: Context?) {

    val name: String get() = DEFAULT_APP_NAME

    val applicationContext: Context
        get() = context ?: contextOrNull()
            ?: throw IllegalStateException("FirebaseApp has no Context: call FirebaseApp.initializeApp(context) first")

    /** No components are registered in this stand-in, so this is always null. */
    operator fun <T> get(anInterface: Class<T>): T? = null

    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"

        @Volatile
        private var default: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            default ?: FirebaseApp(context.applicationContext ?: context).also { default = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = default ?: synchronized(this) {
            default ?: FirebaseApp(null).also { default = it }
        }

        /** Context of the default app if one was given, else the running Application, else null. */
        internal fun contextOrNull(): Context? = default?.context ?: runningApplication()

        /** The Application running now, or null outside Android. */
        internal fun runningApplication(): Context? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (e: Throwable) {
            null
        }
    }
}
