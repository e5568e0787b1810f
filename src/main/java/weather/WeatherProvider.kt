/*
 * Keeps one on/off flag in SharedPreferences: refresh() stores true, stop() stores false, and
 * isRunning reads it back.
 */
package weather

import android.content.SharedPreferences

/** Remembers whether the hourly weather notification is switched on. */
class WeatherProvider(
    private val sharedPreferences: SharedPreferences,
    private val editor: SharedPreferences.Editor
) {
    /**
     * This reads false until either method has stored a value.
     */
    val isRunning: Boolean
        get() = sharedPreferences.getBoolean(KEY, false)

    fun refresh() {
        editor.putBoolean(KEY, true).apply()
    }

    fun stop() {
        editor.putBoolean(KEY, false).apply()
    }

    private companion object {
        const val KEY = "WEATHER_NOTIFICATION_RUNNING"
    }
}
