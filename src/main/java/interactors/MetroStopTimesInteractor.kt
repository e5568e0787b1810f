package interactors

import android.content.Context
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain

/** What the old metro stop screens keep and look up: stop names and the favourite stops (ids, in the order added). */
class MetroStopTimesInteractor(context: Context) {
    private val preferences = context.getSharedPreferences("METRO_PREFS", Context.MODE_PRIVATE)

    /** The name of a metro station, or null for an id no line holds. */
    fun stopName(stopId: String): String? = MetroDomain.mapReferences[MetroDomain.ALL]!![stopId]

    fun favoriteStopIds(): List<String> =
        preferences.getString(FAVORITE_STOPS, "")!!.split(",").filter { it.isNotEmpty() }

    fun isFavorite(stopId: String) = stopId in favoriteStopIds()

    fun setFavorite(stopId: String, favorite: Boolean) {
        val ids = favoriteStopIds().filter { it != stopId } + if (favorite) listOf(stopId) else emptyList()
        preferences.edit().putString(FAVORITE_STOPS, ids.joinToString(",")).apply()
    }

    private companion object {
        const val FAVORITE_STOPS = "FAVORITE_STOPS"
    }
}
