/*
 * Defines a closed set of singleton apps. Each app pairs an Android package name with a short id,
 * and either key can be resolved back to its app. Both lookups scan the list built by getAll, so
 * that list's order decides which app is returned when several match.
 */
package com.alrofen.transit.shared.mvp.domain.entities.apps

sealed class CompanyApp(val packageName: String, val id: String) {

    object SanDiegoTransit :
        CompanyApp(
            "com.torravel.sandiegotrolleybus",
            "sdot"
        )

    object MadridTransit :
        CompanyApp(
            "com.cyrivo.free.madrid",
            "madt"
        )

    object ZaragozaTransit :
        CompanyApp(
            "com.alrofen.zaragoza.bustranviacercanias",
            "zgzt"
        )

    object BarcelonaTransit :
        CompanyApp(
            "com.alrofen.barcelona.metrobusrodaliesbicing",
            "bcnt"
        )

    object KissWeather :
        CompanyApp("com.torravel.weather", "kissw")

    object SpainTides :
        CompanyApp("com.cyrivo.mareas.espana", "estides")

    object MadridPollution :
        CompanyApp("com.cyrivo.pollution.madrid", "madpol")

    object SpainElectricityFares :
        CompanyApp("com.alrofen.preciodelaluzhoy", "esef")

    object TallinnTransit :
        CompanyApp("com.torravel.tallinnbusstrolltramm", "tnnt")

    object SpainGasStations :
        CompanyApp("com.torravel.gasolineras", "esgas")

    companion object {
        /**
         * Builds a new list on every call, and both lookups search in this order, starting with
         * MadridTransit.
         */
        fun getAll(): List<CompanyApp> =
            listOf(
                MadridTransit,
                SanDiegoTransit,
                ZaragozaTransit,
                BarcelonaTransit,
                KissWeather,
                SpainTides,
                MadridPollution,
                SpainElectricityFares,
                TallinnTransit,
                SpainGasStations
            )

        /**
         * Returns the first app whose id equals appId exactly. An unknown id makes first throw
         * NoSuchElementException rather than return null.
         */
        fun getCompanyAppById(appId: String) =
            getAll().first { app ->
                app.id == appId
            }

        /**
         * Matches when an app's package name contains the argument, so partial input works. For
         * example, "com.torravel" resolves to SanDiegoTransit, the first torravel app in getAll
         * order. No match throws NoSuchElementException.
         */
        fun getCompanyAppByPackage(packageName: String) =
            getAll().first { app ->
                app.packageName.contains(packageName)
            }
    }
}
