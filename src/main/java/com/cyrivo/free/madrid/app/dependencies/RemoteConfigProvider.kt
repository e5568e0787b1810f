package com.cyrivo.free.madrid.app.dependencies

import ads.RemoteConfigUpdateListener
import ads.config.AdUnit
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import datasources.MultiPlannerFlags
import flags.AdFlags
import logging.Log2

class RemoteConfigProvider(
    firebaseRemoteConfig: FirebaseRemoteConfig,
) : MultiPlannerFlags, RemoteConfigUpdateListener {
    private val remoteConfig = firebaseRemoteConfig
    private val adConfig = RemoteAdUnitIds(remoteConfig, AdFlags.SHOW_TEST_ADS)

    companion object {
        /**
         * Map of default feature flags / values for Remote Config.
         * Each key is the flag name; value is its default (boolean or long).
         */
        private fun buildDefaults(): Map<String, Any> = mapOf(
            "minimum_metro_version_enabled" to 1000L,
            "is_precioluz_button_enabled" to false,
            "is_quavira_enabled" to false,
            )
    }
    init {
        // Until a fetch is activated, getters return these defaults, so the quavira stays off
        // on first launch or offline.
        remoteConfig.setDefaultsAsync(
            buildDefaults()
        )

        val configSettings = remoteConfigSettings {
            fetchTimeoutInSeconds = 10
            // Within an hour of a successful fetch, later fetches are served from the local cache
            // without contacting the server.
            minimumFetchIntervalInSeconds = 60 * 60 // 1 hour
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // This runs on every construction and completes asynchronously, so values read straight
        // after may still be the defaults.
        fetchRemoteConfig()
    }

    override fun isQuaviraEnabled():Boolean =  remoteConfig.getBoolean("is_quavira_enabled")

    override fun getAdUnitId(adPlacementName: AdUnit) = adConfig.getAdUnitId(adPlacementName)

    fun fetchRemoteConfig() {
        remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener(::onFetchComplete)
    }

    private fun onFetchComplete(task: Task<*>) {
        if (task.isSuccessful) {
            // For fetchAndActivate, the result is true when newly fetched values were activated
            // and false when the active ones were already current.
            Log2.instance.e2("Remote config fetchAndActivate from server: ${task.result!!}")
        } else {
            // Handle cases where the fetch failed.
            Log2.instance.w("Remote Config fetchAndActivate Failed", task.exception)
        }
    }

}
