/*
 * Reads the saved set and keeps each entry that already has the key "s". It converts the rest
 * through the first-format class and getFromV1, then writes the set back only when it changed.
 */
package com.cyrivo.free.madrid.app.dependencies

import android.content.SharedPreferences
import com.cyrivo.free.madrid.mvp.domain.entities.inter.BusStopInterInfo
import com.cyrivo.free.madrid.mvp.domain.entities.inter.BusStopInterInfoV2
import com.google.gson.Gson
import org.json.JSONObject

/** Rewrites the interurban favourite stops saved in the first format (long keys) in the short-key format. */
class CrtmFavoritesMigrator(private val prefs: SharedPreferences, private val key: String) {
    fun migrate() {
        val saved = prefs.getStringSet(key, null) ?: return
        // Invalid JSON throws here before anything is written, and entries that become equal merge
        // in toSet.
        val migrated = saved.map { json ->
            if (JSONObject(json).has("s")) json
            else BusStopInterInfoV2.getFromV1(Gson().fromJson(json, BusStopInterInfo::class.java)).serializeJson()
        }.toSet()
        if (migrated != saved) prefs.edit().putStringSet(key, migrated).apply()
    }
}
