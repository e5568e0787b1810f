package interactors

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The old metro screens' components. */
val oldMetroModule = module {
    single { MetroStopTimesInteractor(androidContext(), getProperty("metro_times_base_url")) }
}
