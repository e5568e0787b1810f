package core

import android.content.Context
import org.koin.core.context.GlobalContext
import zd.EmtWidgetSettings

/** Components of the old screens that Koin does not build. */
object AppComponents {
    /** The store the EMT widget reads its stops from (zd.AppComponents.settings). */
    val widgetRepository: EmtWidgetSettings get() = zd.AppComponents.settings

    /** The metro routes kept by the old metro screens. */
    val metroRepository: MetroRepository get() = MetroRepository(GlobalContext.get().get<Context>())
}
