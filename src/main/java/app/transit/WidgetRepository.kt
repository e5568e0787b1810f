/*
 * Declares storage of user widgets keyed by an integer id, with a nullable single lookup and a
 * full clear.
 */
package app.transit

import com.torravel.univ.domain.entities.UnivUserWidget

interface WidgetRepository {

    fun getWidgets() : List<UnivUserWidget>

    fun getWidget(appWidgetId: Int) : UnivUserWidget?

    fun addWidget(userWidget: UnivUserWidget)

    fun removeWidget(widgetId: Int)

    fun clearWidgets()
}
