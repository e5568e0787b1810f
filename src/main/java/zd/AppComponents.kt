package zd

import app.transit.domain.ClockProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Shared components of the old EMT widget, which Koin does not build: its stored stops and the clock. */
object AppComponents : KoinComponent {
    val settings: EmtWidgetSettings get() = EmtWidgetSettings(get())
    val clock: ClockProvider get() = get()
}
