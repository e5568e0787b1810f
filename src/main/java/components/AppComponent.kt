package components

import android.content.Context

/** What the old screens need to start up: the application's context. */
class AppComponent private constructor(val context: Context) {
    companion object {
        fun get(context: Context) = AppComponent(context.applicationContext)
    }
}
