// Stand-in for firebase-config FirebaseRemoteConfig (not served here): serves the app's defaults; nothing is fetched.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val lock = Any()
    private val defaults = HashMap<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(lock) {
            this.defaults.clear()
            defaults.forEach { (k, v) -> this.defaults[k] = v.toString() }
        }
        return Tasks.forResult(null)
    }

    /** Fetch settings have no effect here, as nothing is fetched. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** No remote config is served here, so nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** Keys of the fetched config only, as with the real service: none here. */
    fun getKeysByPrefix(prefix: String): Set<String> = emptySet()

    fun getString(key: String): String = raw(key) ?: ""

    fun getBoolean(key: String): Boolean = when (raw(key)?.lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        else -> false
    }

    fun getLong(key: String): Long = raw(key)?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() } ?: 0L

    private fun raw(key: String): String? = synchronized(lock) { defaults[key] }

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
