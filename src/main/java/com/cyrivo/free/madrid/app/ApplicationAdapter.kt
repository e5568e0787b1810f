/*
 * Sets up the app process once at launch. The log sink is installed at construction. onCreate then
 * sets the analytics event logger, reads the shipped settings with any system-property overrides,
 * publishes the news base URL, and starts the Koin container with properties derived from those
 * settings and the full module list. The class also follows the process lifecycle to keep a
 * foreground flag, supplies WorkManager's configuration, and stops Koin in onTerminate. Every key
 * read with getValue must exist in the settings, or onCreate throws NoSuchElementException.
 */
package com.cyrivo.free.madrid.app

import interactors.oldMetroModule
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import app.analytics.Analytics
import app.analytics2.FirebaseEventLogger
import app.di.module.containerProperties
import app.di.module.module as transitModule
import app.ads.setup.adsModule
import app.consent.di.consentDefaults
import app.consent.di.module as consentModule
import app.di.AppModule
import app.di.buildConfigMap
import app.di2.appModule
import app.routing.QuaviRaConfiguration
import com.alrofen.transit.shared.mvp.domain.entities.Bounds
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import app.gas.di.defaultsMap
import app.gas.di.module as gasModule
import app.weather.di.weatherModule
import app.news2.NewsConfig
import app.lorlazo.di.getFlavorPrefixParams
import app.lorlazo.di.module as lorlazoModule
import app.interbus.di.interBusModule
import com.cyrivo.free.madrid.app.dependencies.drawerModule
import com.cyrivo.free.madrid.R
import java.util.Properties
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import logging.AndroidLogSink
import logging.AppLog

class ApplicationAdapter : MultiDexApplication(), Configuration.Provider {
    /**
     * Handed to WorkManager through Configuration.Provider. A new Configuration is built on every
     * read, and it keeps only WorkManager log messages at INFO and above.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()


    /**
     * Starts as true and is changed only by the process lifecycle observer registered in onCreate.
     */
    private var inForeground: Boolean = true

    init {
        // Set before any component of the app is created, since they may log from their constructors.
        AppLog.setLogger(AndroidLogSink())
    }

    fun setInForeground(value: Boolean) {
        inForeground = value
    }

    private fun onAppStateChanged() {
    }


    /** The shipped settings (res/raw/settings), each one replaced by a "settings.<name>" system property if given. */
    private fun readSettings(): Map<String, String> {
        // Properties.load reads the raw resource in properties format, and use closes the stream
        // even if loading fails.
        val shipped = Properties().apply { resources.openRawResource(R.raw.settings).use { load(it) } }
        // Only names present in the shipped file are considered, so a settings.<name> property
        // with no shipped counterpart is ignored. For example, shipped news_base_url=a with
        // -Dsettings.news_base_url=b gives b.
        return shipped.stringPropertyNames().associateWith { System.getProperty("settings.$it") ?: shipped.getProperty(it) }
    }

    /** The planner's language, country, map centre and service area ("north,east,south,west") from the settings. */
    private fun plannerConfiguration(settings: Map<String, String>): QuaviRaConfiguration {
        // The value must hold at least two comma-separated numbers, and any after the second are
        // ignored. For example, "1.5,2.5" gives lat 1.5 and lng 2.5. With fewer parts the
        // destructuring throws, and a non-number throws NumberFormatException.
        val (lat, lng) = settings.getValue("quavira_center").split(",").map { it.toDouble() }
        // The four parts are passed to Bounds as unparsed strings, and a value with fewer than
        // four comma-separated parts throws here.
        val (north, east, south, west) = settings.getValue("quavira_bounds").split(",")
        return QuaviRaConfiguration(settings.getValue("quavira_language"), settings.getValue("quavira_country"), GeoPoint(lat, lng), Bounds(north, east, south, west))
    }

    override fun onCreate() {
        super.onCreate()
        // Set first in onCreate, so the logger is already in place when anything the container
        // builds records an event.
        Analytics.setEventLogger(FirebaseEventLogger())
        // Any key missing from the settings makes the getValue calls below throw, which aborts
        // onCreate.
        val settings = readSettings()
        // Assigned to a global before startKoin, so the URL is already set when any module code
        // reads it.
        NewsConfig.cdnBaseUrl = settings.getValue("news_base_url")
        startKoin {
            androidContext(this@ApplicationAdapter)
            // Maps are joined with +, and later maps overwrite earlier ones on duplicate keys. For
            // example, if a setting and containerProperties share a name, the containerProperties
            // value is the one kept.
            properties(
                settings + containerProperties(settings.getValue("container_base_url")) +
                    consentDefaults(settings.getValue("url_terms_of_use"), settings.getValue("url_privacy_policy"), R.drawable.ic_launcher, R.string.app_name) +
                    defaultsMap(settings.getValue("gas_default_lat"), settings.getValue("gas_default_lng"), settings.getValue("gas_default_app_id"), settings.getValue("gas_region_id")) +
                    buildConfigMap(settings.getValue("quavira_url"), settings.getValue("places_api_key"), plannerConfiguration(settings)) +
                    getFlavorPrefixParams(true)
            )
            modules(appModule, transitModule, adsModule, consentModule, gasModule, weatherModule, AppModule, lorlazoModule, interBusModule, oldMetroModule, drawerModule)
        }
        // ProcessLifecycleOwner reports onStart when the first activity of the process starts, and
        // onStop a short delay after the last one stops, so the flag tracks the whole app rather
        // than a single screen.
        val appLifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                setInForeground(true)
                onAppStateChanged()
            }

            override fun onStop(owner: LifecycleOwner) {
                setInForeground(false)
                onAppStateChanged()
            }
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        Log.d("MBC", "****************************************************")
        Log.d("MBC", "*********** Application Adapter called *************")
        Log.d("MBC", "****************************************************")
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated processes, so on real devices the container
        // is not stopped here.
        stopKoin()
        super.onTerminate()
    }
}
