package com.cyrivo.free.madrid.app.dependencies

import android.content.Context
import app.news.NewsItemActions
import app.news.lib.NewsPreferences

/** What an old screen's presenter reaches through its activity. */
class ActivityDependencies(private val context: Context) {
    /** The news notification switch, the one the news list and the news messages read. */
    fun newsSettings(): NewsItemActions = NewsPreferences(context)
}
