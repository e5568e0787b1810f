/*
 * Keeps the user's widgets as one JSON-encoded list under a single SharedPreferences key. Every
 * operation reads and decodes the whole list, and changes write the whole list back. Entries are
 * matched by appWidgetId, and each id appears at most once after addWidget.
 */
package app.favorites2

import android.content.SharedPreferences
import app.transit.WidgetRepository
import com.torravel.univ.domain.entities.UnivUserWidget
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Supports the implementation to persist saved widgets using [UnivUserWidget] instances in [SharedPreferences].
 */
class SharedPreferencesUserWidgetStore(
    private val sharedPreferences: SharedPreferences,
    private val editor: SharedPreferences.Editor
) : WidgetRepository {
    /**
     * Both a missing key and undecodable JSON give an empty list, so callers never see an error.
     */
    private fun readUserWidgets(): List<UnivUserWidget> {
        val encoded = sharedPreferences.getString(PREFERENCES_KEY, null)
        if (encoded == null) {
            return emptyList()
        }

        return try {
            Json.decodeFromString(
                deserializer = ListSerializer(UnivUserWidget.serializer()),
                string = encoded,
            )
        } catch (exception: SerializationException) {
            emptyList()
        }
    }

    private fun writeUserWidgets(widgets: List<UnivUserWidget>) {
        val encoded = Json.encodeToString(
            serializer = ListSerializer(UnivUserWidget.serializer()),
            value = widgets,
        )
        // Written with apply, so the write to storage is asynchronous and its failure is not
        // reported here.
        editor
            .putString(
                PREFERENCES_KEY,
                encoded
            )
            .apply()
    }

    override fun getWidgets(): List<UnivUserWidget> {
        return readUserWidgets()
    }

    /**
     * Rewrites the list even when no entry has that id.
     */
    override fun removeWidget(appWidgetId: Int) {
        val updatedWidgets = readUserWidgets().filter { widget ->
            widget.appWidgetId != appWidgetId
        }
        writeUserWidgets(updatedWidgets)
    }

    /**
     * Drops any entry with the same appWidgetId and then appends, so re-adding an id replaces it
     * and moves it to the end.
     */
    override fun addWidget(userWidget: UnivUserWidget) {
        val widgets = readUserWidgets()
            .filter { widget ->
                widget.appWidgetId != userWidget.appWidgetId
            }
            .toMutableList()

        widgets.add(userWidget)
        writeUserWidgets(widgets)
    }

    override fun getWidget(appWidgetId: Int): UnivUserWidget? {
        return readUserWidgets().firstOrNull { widget ->
            widget.appWidgetId == appWidgetId
        }
    }

    /**
     * Removes the key, so later reads return an empty list.
     */
    override fun clearWidgets() {
        editor
            .remove(PREFERENCES_KEY)
            .apply()
    }

    companion object {
        private const val PREFERENCES_KEY = "UNIV_USER_WIDGETS"
    }
}
