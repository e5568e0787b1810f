package interactors

import android.content.Context
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroIncidentsResponse
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * What the old metro stop screens keep and look up: stop names, the favourite stops (ids, in the order added)
 * and, from Metro's station service at [timesBaseUrl] (setting metro_times_base_url), the station displays and
 * the state of a station's lifts and escalators.
 */
class MetroStopTimesInteractor(context: Context, val timesBaseUrl: String) {
    private val preferences = context.getSharedPreferences("METRO_PREFS", Context.MODE_PRIVATE)
    private val client = OkHttpClient()

    /** The name of a metro station, or null for an id no line holds. */
    fun stopName(stopId: String): String? = MetroDomain.mapReferences[MetroDomain.ALL]!![stopId]

    fun favoriteStopIds(): List<String> =
        preferences.getString(FAVORITE_STOPS, "")!!.split(",").filter { it.isNotEmpty() }

    fun isFavorite(stopId: String) = stopId in favoriteStopIds()

    fun setFavorite(stopId: String, favorite: Boolean) {
        val ids = favoriteStopIds().filter { it != stopId } + if (favorite) listOf(stopId) else emptyList()
        preferences.edit().putString(FAVORITE_STOPS, ids.joinToString(",")).apply()
    }

    /** The page of the station's displays (its times as JSON). */
    fun timesUrl(stopId: String) = "$timesBaseUrl/accesyte-webservices/rest/accesyte/teleindicadores/$stopId/ES"

    fun loadIncidents(stopId: String): Single<MetroIncidentsResponse> = Single.fromCallable {
        val request = Request.Builder().url("$timesBaseUrl/accesyte-webservices/rest/accesyte/elementosestacion/$stopId").build()
        client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "station elements: HTTP ${response.code}" }
            Gson().fromJson(response.body!!.string(), MetroIncidentsResponse::class.java)
        }
    }

    private companion object {
        const val FAVORITE_STOPS = "FAVORITE_STOPS"
    }
}
