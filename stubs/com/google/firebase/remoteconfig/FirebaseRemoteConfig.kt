// Stand-in for firebase-config FirebaseRemoteConfig (not served here): serves app defaults plus locally set values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val lock = Any()
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(lock) {
            this.defaults.clear()
            defaults.forEach { (k, v) -> this.defaults[k] = v.toString() }
        }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        synchronized(lock) { this.settings = settings }
        return Tasks.forResult(null)
    }

    /** Activates the values in [fetchedValues]; true when that changed the active config. */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = synchronized(lock) {
            val next = fetchedValues.mapValues { it.value.toString() }
            (next != active).also { active.clear(); active.putAll(next) }
        }
        return Tasks.forResult(changed)
    }

    /** Keys of the active (fetched) config only, as with the real service. */
    fun getKeysByPrefix(prefix: String): Set<String> =
        synchronized(lock) { active.keys.filter { it.startsWith(prefix) }.toSet() }

    fun getString(key: String): String = raw(key) ?: ""

    fun getBoolean(key: String): Boolean = when (raw(key)?.lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        else -> false
    }

    fun getLong(key: String): Long = raw(key)?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() } ?: 0L

    fun getDouble(key: String): Double = raw(key)?.toDoubleOrNull() ?: 0.0

    private fun raw(key: String): String? = synchronized(lock) { active[key] ?: defaults[key] }

    companion object {
        /**
         * Stand-in only: values the next fetchAndActivate makes active, as if served remotely.
         * Empty by default, so the app sees its own defaults.
         */
        @JvmStatic
        val fetchedValues: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
