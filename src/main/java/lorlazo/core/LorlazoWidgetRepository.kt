package lorlazo.core

import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoRealTimeWidget

/** The stop that each real-time widget shows. */
interface LorlazoWidgetRepository {
    fun saveWidget(widget: LorlazoRealTimeWidget)
    fun getAll(): List<LorlazoRealTimeWidget>
    fun remove(appWidgetId: Int)
}
