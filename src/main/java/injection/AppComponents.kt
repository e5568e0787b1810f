package injection

import app.transit.domain.ClockProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import settings.AppSettings

/** Shared components for code that is not built by Koin (workers, old screens). */
object AppComponents : KoinComponent {
    val settings: ReminderSettings get() = get<AppSettings>() as ReminderSettings
    val timeProvider: ClockProvider get() = get()
}
