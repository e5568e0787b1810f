/*
 * Maps each CompanyApp to two lists of other apps: the partner apps it promotes and the related
 * apps that promote it. As the tables stand, getRelatedApps is the inverse of getPartnerApps: app
 * B lists A as related exactly when A lists B as a partner. Editing one table without the other
 * breaks that symmetry. Both methods default to the running app, which they find by matching this
 * context's package name.
 */
package app.companies

import android.content.Context
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.BarcelonaTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.KissWeather
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.MadridPollution
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.MadridTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.SanDiegoTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.SpainElectricityFares
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.SpainGasStations
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.SpainTides
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.TallinnTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.ZaragozaTransit

class CompanyAppResolver(
    private val context: Context
) {
    /**
     * This is a when expression with no else, so the compiler demands a branch for every
     * CompanyApp; adding an app fails to compile until both tables gain a row.
     */
    fun getPartnerApps(
        currentApp: CompanyApp = findCurrentApp(),
    ): List<CompanyApp> = when (currentApp) {
        BarcelonaTransit -> listOf(
            KissWeather,
            SpainElectricityFares,
            SpainGasStations,
            SpainTides
        )
        SpainElectricityFares -> listOf()
        SpainGasStations -> listOf()
        KissWeather -> listOf()
        MadridPollution -> listOf()
        MadridTransit -> listOf(
            KissWeather,
            SpainElectricityFares,
            SpainGasStations,
            SpainTides
        )
        SanDiegoTransit -> listOf(
            KissWeather
        )
        SpainTides -> listOf()
        ZaragozaTransit -> listOf(
            KissWeather,
            SpainElectricityFares,
            SpainGasStations,
            SpainTides,
        )
        TallinnTransit -> listOf(
            KissWeather,
        )
    }

    fun getRelatedApps(
        currentApp: CompanyApp = findCurrentApp(),
    ): List<CompanyApp> = when (currentApp) {
        BarcelonaTransit -> listOf()
        SpainElectricityFares -> listOf(
            MadridTransit,
            ZaragozaTransit,
            BarcelonaTransit,
        )
        SpainGasStations -> listOf(
            MadridTransit,
            ZaragozaTransit,
            BarcelonaTransit,
        )
        KissWeather -> listOf(
            MadridTransit,
            SanDiegoTransit,
            ZaragozaTransit,
            BarcelonaTransit,
            TallinnTransit,
        )
        MadridPollution -> listOf()
        MadridTransit -> listOf()
        SanDiegoTransit -> listOf()
        SpainTides -> listOf(
            MadridTransit,
            ZaragozaTransit,
            BarcelonaTransit,
        )
        ZaragozaTransit -> listOf()
        TallinnTransit -> listOf()
    }

    /**
     * This is a prefix match, so a package name that extends an app's base name still resolves; if
     * two apps' package names share a prefix, the first in getAll order wins. first throws
     * NoSuchElementException when nothing matches, and the default argument reruns this lookup on
     * every call.
     */
    private fun findCurrentApp(): CompanyApp = CompanyApp.getAll().first { app ->
        context.packageName.startsWith(app.packageName)
    }
}
