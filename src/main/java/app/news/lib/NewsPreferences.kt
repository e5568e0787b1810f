/*
 * Keeps two news flags in private shared preferences, both read as true until written. pause
 * clears the badge flag and release sets it, which isActive reads. resume clears the notification
 * flag and refresh sets it, which isLoading reads. All writes go through one editor made at
 * construction and are applied asynchronously.
 */
package app.news.lib

import android.content.Context
import android.content.SharedPreferences
import app.news.NewsItemActions

class NewsPreferences(
    context: Context
) : NewsItemActions {
    private val preferences: SharedPreferences = context.getSharedPreferences("NEWS_PREFERENCES", Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = preferences.edit()

    override fun pause() {
        editor.putBoolean("NEWS_BADGE_ENABLED", false).apply()
    }

    override fun resume() {
        editor.putBoolean("NEWS_NOTIFICATION_ENABLED", false).apply()
    }

    override fun release() {
        editor.putBoolean("NEWS_BADGE_ENABLED", true).apply()
    }

    override fun isActive(): Boolean {
        return preferences.getBoolean("NEWS_BADGE_ENABLED", true)

    }

    override fun refresh() {
        editor.putBoolean("NEWS_NOTIFICATION_ENABLED", true).apply()
    }

    override fun isLoading(): Boolean {
        return preferences.getBoolean("NEWS_NOTIFICATION_ENABLED", true)
    }

    companion object

}
