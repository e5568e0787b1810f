/*
 * Stores each widget as JSON in a private preferences file, keyed by its widget id. Saving the
 * same id again overwrites it, and removing deletes only that key.
 */
package preferences

import android.content.Context
import com.alrofen.transit.interbus.domain.entities.InterBusWidget
import com.google.gson.Gson

/** The stop each interurban bus widget shows, kept per widget id in the app's preferences. */
class InterBusWidgetUserDefaults(context: Context) {
    private val prefs = context.getSharedPreferences("interbus_widgets", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * apply updates the in-memory values at once and writes to disk in the background.
     */
    fun save(widget: InterBusWidget) = prefs.edit().putString(widget.appWidgetId.toString(), gson.toJson(widget)).apply()

    fun getWidget(appWidgetId: Int): InterBusWidget? =
        prefs.getString(appWidgetId.toString(), null)?.let { gson.fromJson(it, InterBusWidget::class.java) }

    /**
     * Reads every value in the file and parses each one as widget JSON. The list follows the map's
     * order, not the widget ids.
     */
    fun getWidgets(): List<InterBusWidget> = prefs.all.values.map { gson.fromJson(it as String, InterBusWidget::class.java) }

    fun removeWidget(appWidgetId: Int) = prefs.edit().remove(appWidgetId.toString()).apply()

    fun clear() = prefs.edit().clear().apply()
}
