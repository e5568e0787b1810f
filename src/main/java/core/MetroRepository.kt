/*
 * Keeps a list of metro routes as a JSON string under one key in private shared preferences.
 * getRecentRoutes reads and parses that string lazily, inside a Single. saveRecentRoutes replaces
 * the whole stored list with its argument.
 */
package core

import android.content.Context
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroRouteInfo2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList

/** The metro routes the user keeps (newest first), as JSON in the app's preferences. */
class MetroRepository(context: Context) {
    private val preferences = context.getSharedPreferences("METRO_PREFS", Context.MODE_PRIVATE)

    /**
     * fromCallable defers the read until subscription. A parse failure reaches the subscriber as
     * an error.
     */
    fun getRecentRoutes(): Single<LinkedList<MetroRouteInfo2>> = Single.fromCallable {
        val json = preferences.getString(RECENT_ROUTES, null)
        // Nothing stored yet gives an empty list rather than null.
        if (json == null) LinkedList()
        else Gson().fromJson<LinkedList<MetroRouteInfo2>>(json, object : TypeToken<LinkedList<MetroRouteInfo2>>() {}.type)
    }

    fun saveRecentRoutes(routes: List<MetroRouteInfo2>) {
        // apply updates the preferences in memory at once and writes to disk in the background.
        preferences.edit().putString(RECENT_ROUTES, Gson().toJson(routes)).apply()
    }

    private companion object {
        const val RECENT_ROUTES = "RECENT_ROUTES"
    }
}
