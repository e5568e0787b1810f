/*
 * Registers the app's ad stack with Koin and builds AdMob unit-id configs from string resources
 * looked up by name. The AdsProvider singleton is built when Koin starts. The other providers, and
 * the resource reads inside their factories, run only when each is first injected. Each provider
 * takes its adsConfigurationProvider from the graph through get(), and the app-open provider also
 * takes the AdsPreferences singleton through its storage interface.
 */
package app.ads.setup

import android.content.Context
import ads.config.AdUnit
import ads.viewmodel.CollapsibleBannerViewModel
import ads.viewmodel.SimpleAdsViewModel
import com.alrofen.ads.lib.dependencies.AdmobAdsProvider
import com.alrofen.ads.lib.dependencies.AdmobAppOpenAdUnitsConfig
import com.alrofen.ads.lib.dependencies.AdmobAppOpenAdsProvider
import com.alrofen.ads.lib.dependencies.AdmobBannerAdUnitsConfig
import com.alrofen.ads.lib.dependencies.AdmobManagedBannerAdsProvider
import com.alrofen.ads.lib.dependencies.AdmobNativeAdsProvider
import com.alrofen.ads.lib.dependencies.AdsPreferences
import ads.providers.AdsLocalDataStorageProvider
import ads.providers.AdsProvider
import ads.providers.AppOpenAdsProvider
import ads.providers.BannerAdsProvider
import ads.providers.NativeAdsProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Finds each string resource by name at runtime. getIdentifier returns 0 for an absent name, and
 * getString then throws Resources.NotFoundException, so both keys must exist.
 */
private fun readOpenAppUnitIds(context: Context): AdmobAppOpenAdUnitsConfig {
    val resources = context.resources

    val test = resources.getString(resources.getIdentifier("ad_unit_open_app_test", "string", context.packageName))
    val id = resources.getString(resources.getIdentifier("ad_unit_open_app", "string", context.packageName))


    // The arguments are positional, so swapping test and id here swaps them in the config.
    return AdmobAppOpenAdUnitsConfig(test, id)
}

/**
 * Reads eighteen named string resources: the app id, a test unit, a first-banner unit, fourteen
 * floor-named units from the 4_00 key down to 0_00, and the managed-banner unit. Every lookup runs
 * eagerly, so one absent key makes the whole call throw.
 */
fun admobConfig(context: Context): AdmobBannerAdUnitsConfig {
    val resources = context.resources

    val adAppId = resources.getString(resources.getIdentifier("ad_admob_app_id", "string", context.packageName))
    val adTestUnit = resources.getString(resources.getIdentifier("ad_admob_test_ad_unit", "string", context.packageName))

    val adUnitFirstBanner = resources.getString(resources.getIdentifier("ad_unit_first_banner", "string", context.packageName))

    val f400 = resources.getString(resources.getIdentifier("ad_unit_floor_4_00", "string", context.packageName))
    val f300 = resources.getString(resources.getIdentifier("ad_unit_floor_3_00", "string", context.packageName))
    val f200 = resources.getString(resources.getIdentifier("ad_unit_floor_2_00", "string", context.packageName))
    val f150 = resources.getString(resources.getIdentifier("ad_unit_floor_1_50", "string", context.packageName))
    val f100 = resources.getString(resources.getIdentifier("ad_unit_floor_1_00", "string", context.packageName))
    val f070 = resources.getString(resources.getIdentifier("ad_unit_floor_0_70", "string", context.packageName))
    val f050 = resources.getString(resources.getIdentifier("ad_unit_floor_0_50", "string", context.packageName))
    val f035 = resources.getString(resources.getIdentifier("ad_unit_floor_0_35", "string", context.packageName))
    val f020 = resources.getString(resources.getIdentifier("ad_unit_floor_0_20", "string", context.packageName))
    val f010 = resources.getString(resources.getIdentifier("ad_unit_floor_0_10", "string", context.packageName))
    val f008 = resources.getString(resources.getIdentifier("ad_unit_floor_0_08", "string", context.packageName))
    val f006 = resources.getString(resources.getIdentifier("ad_unit_floor_0_06", "string", context.packageName))
    val f004 = resources.getString(resources.getIdentifier("ad_unit_floor_0_04", "string", context.packageName))
    val f000 = resources.getString(resources.getIdentifier("ad_unit_floor_0_00", "string", context.packageName))


    val adAdmobManagedBanner = resources.getString(resources.getIdentifier("ad_unit_admob_managed_banner", "string", context.packageName))

    // Named arguments tie each resource to its field, so the order of the reads above does not
    // matter.
    return AdmobBannerAdUnitsConfig(
        admobAppId = adAppId,
        testAdUnit = adTestUnit,
        adUnitFirstBanner = adUnitFirstBanner,
        adUnitFloor_4_00 = f400,
        adUnitFloor_3_00 = f300,
        adUnitFloor_2_00 = f200,
        adUnitFloor_1_50 = f150,
        adUnitFloor_1_00 = f100,
        adUnitFloor_0_70 = f070,
        adUnitFloor_0_50 = f050,
        adUnitFloor_0_35 = f035,
        adUnitFloor_0_20 = f020,
        adUnitFloor_0_10 = f010,
        adUnitFloor_0_08 = f008,
        adUnitFloor_0_06 = f006,
        adUnitFloor_0_04 = f004,
        adUnitFloor_0_00 = f000,
        adUnitAdmobManagedBanner = adAdmobManagedBanner
    )
}


/**
 * Each get() resolves by the parameter type expected in the started graph. A definition with no
 * match throws when its factory first runs.
 */
val adsModule = module {

    // createdAtStart makes Koin build this provider as soon as Koin starts, not on first
    // injection.
    single<AdsProvider>(createdAtStart = true) {
        AdmobAdsProvider(
            application = androidApplication(),
            adsConfigurationProvider = get()
        )
    }

    // Bound to the storage interface so that the app-open provider below receives it through
    // get().
    single<AdsLocalDataStorageProvider> { AdsPreferences(androidApplication()) }

    // readOpenAppUnitIds is called inside the factory lambda, so it runs once, when this single is
    // first requested.
    single<AppOpenAdsProvider> {
        AdmobAppOpenAdsProvider(
            application = androidApplication(),
            adsConfigurationProvider = get(),
            timeProvider = get(),
            adsLocalDataStorageProvider = get(),
            admobAppOpenAdUnitsConfig = readOpenAppUnitIds(androidContext())
        )
    }

    // admobConfig runs the first time a BannerAdsProvider is requested.
    single<BannerAdsProvider> {
        AdmobManagedBannerAdsProvider(
            application = androidApplication(),
            adsConfigurationProvider = get(),
            admobBannerAdUnitsConfig = admobConfig(androidContext())
        )
    }

    single<NativeAdsProvider> {
        AdmobNativeAdsProvider(
            application = androidApplication(),
            adsConfigurationProvider = get()
        )
    }


    viewModel<SimpleAdsViewModel> {
        SimpleAdsViewModel(bannerAds = get())
    }

    // The lambda takes its first injection parameter as an AdUnit, so callers must pass one
    // through parametersOf when they inject this view model.
    viewModel<CollapsibleBannerViewModel> { (unit: AdUnit) ->
        CollapsibleBannerViewModel(
            adPlacementName = unit,
            adsConfigurationProvider = get(),
            adUnitIdProvider = get()
        )
    }

}
