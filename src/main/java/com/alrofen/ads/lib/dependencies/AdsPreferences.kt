/*
 * Stores ad pacing data in the private "ADS_PREFS" SharedPreferences file: the last time an ad was
 * shown and a count of openings. Both values read as 0 until written. Writes use apply, so later
 * reads in the same process see them at once while the disk write finishes in the background.
 */
package com.alrofen.ads.lib.dependencies

import android.content.Context
import ads.providers.AdsLocalDataStorageProvider

class AdsPreferences(
    context: Context,
) : AdsLocalDataStorageProvider {
    private val preferences = context.getSharedPreferences("ADS_PREFS", Context.MODE_PRIVATE)

    override fun setLastTimeShownMillis(millis: Long) {
        preferences.edit().putLong(LAST_TIME_SHOWN_MILLIS_KEY, millis).apply()
    }

    override fun getLastTimeShownMillis() = preferences.getLong(LAST_TIME_SHOWN_MILLIS_KEY, 0L)

    override fun getAperturesCounter(): Long = preferences.getLong(APERTURES_COUNTER_KEY, 0L)

    override fun incrementAperturesCounter() {
        // With no stored value the counter reads as 0, so the first call stores 1.
        val aperturesCounter = getAperturesCounter()
        preferences.edit().putLong(APERTURES_COUNTER_KEY, aperturesCounter + 1).apply()
    }

    companion object {
        private const val APERTURES_COUNTER_KEY = "APERTURES_COUNTER_KEY"
        private const val LAST_TIME_SHOWN_MILLIS_KEY = "LAST_TIME_SHOWN_MILLIS_KEY"
    }
}
