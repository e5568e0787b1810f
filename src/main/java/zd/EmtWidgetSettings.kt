package zd

import android.content.Context
import com.cyrivo.free.madrid.mvp.domain.entities.metro.EmtWidget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The old EMT widget's stops, one per widget id, kept as a JSON list under "EMT_WIDGETS" in "MBC_PREFS".
 * The configuration screen writes them (as the widget repository) and the widget reads them (as settings).
 */
class EmtWidgetSettings(context: Context) {
    private val preferences = context.getSharedPreferences("MBC_PREFS", Context.MODE_PRIVATE)

    fun getEmtWidgets(): Set<EmtWidget> =
        Gson().fromJson<List<EmtWidget>>(preferences.getString(KEY, "[]"), object : TypeToken<List<EmtWidget>>() {}.type).toSet()

    fun getEmtWidget(appWidgetId: Int): EmtWidget? = getEmtWidgets().firstOrNull { it.appWidgetId == appWidgetId }

    fun saveEmtWidget(emtWidget: EmtWidget) = store(getEmtWidgets().filter { it.appWidgetId != emtWidget.appWidgetId } + emtWidget)

    fun removeEmtWidget(appWidgetId: Int) = store(getEmtWidgets().filter { it.appWidgetId != appWidgetId })

    fun removeAllEmtWidgets() = preferences.edit().remove(KEY).apply()

    private fun store(widgets: List<EmtWidget>) = preferences.edit().putString(KEY, Gson().toJson(widgets)).apply()

    private companion object {
        const val KEY = "EMT_WIDGETS"
    }
}
