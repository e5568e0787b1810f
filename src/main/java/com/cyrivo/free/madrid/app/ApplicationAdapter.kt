package com.cyrivo.free.madrid.app

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import app.analytics.Analytics
import app.analytics2.FirebaseEventLogger
import logging.AndroidLogSink
import logging.AppLog

/**
 * WorkManager takes its configuration from this provider and logs at INFO level and above.
 */
class ApplicationAdapter : MultiDexApplication(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()


    /**
     * Holds its initial value until the first process lifecycle event arrives.
     */
    private var inForeground: Boolean = true

    fun setInForeground(value: Boolean) {
        inForeground = value
    }

    private fun onAppStateChanged() {
    }


    override fun onCreate() {
        super.onCreate()
        AppLog.setLogger(AndroidLogSink())
        Analytics.setEventLogger(FirebaseEventLogger())
        val appLifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                setInForeground(true)
                onAppStateChanged()
            }

            override fun onStop(owner: LifecycleOwner) {
                setInForeground(false)
                onAppStateChanged()
            }
        }

        // These callbacks fire for the whole process, not for each activity. onStop comes only
        // after a short delay once the last activity stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        Log.d("MBC", "****************************************************")
        Log.d("MBC", "*********** Application Adapter called *************")
        Log.d("MBC", "****************************************************")
    }
}
