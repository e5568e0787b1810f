/*
 * Keeps each real-time widget's stop in a private preferences file, keyed by the widget id written
 * as text.
 */
package app.lorlazo

import android.content.Context
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoRealTimeWidget
import lorlazo.core.LorlazoWidgetRepository

/** Keeps each real-time widget's stop in the app's preferences, one entry per widget id. */
class LorlazoWidgetStore(context: Context) : LorlazoWidgetRepository {
    private val preferences = context.getSharedPreferences("lorlazo_widgets", Context.MODE_PRIVATE)

    override fun saveWidget(widget: LorlazoRealTimeWidget) {
        // Saving again under the same widget id replaces its stop, so there is at most one entry
        // per widget.
        preferences.edit().putString(widget.appWidgetId.toString(), widget.stopId).apply()
    }

    /**
     * Every entry becomes a widget, so the file must hold only string values under numeric keys.
     */
    override fun getAll(): List<LorlazoRealTimeWidget> =
        preferences.all.map { LorlazoRealTimeWidget(it.value as String, it.key.toInt()) }

    override fun remove(appWidgetId: Int) {
        preferences.edit().remove(appWidgetId.toString()).apply()
    }
}
