package com.cyrivo.free.madrid.app.dependencies

import android.content.SharedPreferences
import com.cyrivo.free.madrid.mvp.domain.entities.BusStopEmtInfo
import com.cyrivo.free.madrid.mvp.domain.entities.BusStopEmtInfoV2
import org.json.JSONObject

/** Rewrites the EMT favourite stops saved in the first format (long keys) in the short-key format. */
class EmtFavoritesMigrator(private val prefs: SharedPreferences, private val key: String) {
    fun migrate() {
        val saved = prefs.getStringSet(key, null) ?: return
        val migrated = saved.map { json ->
            if (JSONObject(json).has("s")) json else BusStopEmtInfoV2.getFromV1(BusStopEmtInfo.deserializeJson(json)).serializeJson()
        }.toSet()
        if (migrated != saved) prefs.edit().putStringSet(key, migrated).apply()
    }
}
