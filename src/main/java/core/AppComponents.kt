package core

import zd.EmtWidgetSettings

/** Components of the old screens that Koin does not build. */
object AppComponents {
    /** The store the EMT widget reads its stops from (zd.AppComponents.settings). */
    val widgetRepository: EmtWidgetSettings get() = zd.AppComponents.settings
}
