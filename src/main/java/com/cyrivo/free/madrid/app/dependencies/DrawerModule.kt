/*
 * A factory, so each request builds a new presenter for the view passed as its parameter. Its two
 * favourites migrators share one preferences file under separate keys.
 */
package com.cyrivo.free.madrid.app.dependencies

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.cyrivo.free.madrid.mvp.presenter.MainPresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import consent.ConsentRepository
import gdpr.GdprProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import updater.Updater

/** The old drawer main screen's presenter, built for the screen handed in as its view. */
val drawerModule = module {
    factory { (view: MainPresenter.PresenterView) ->
        val context = androidContext()
        val prefs = context.getSharedPreferences("MBC_PREFS", Context.MODE_PRIVATE)
        // PackageInfoCompat gives the long version code on every API level; it is passed to
        // Updater together with the remote config instance.
        val versionCode = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        // The consent repository registered under the GDPR_REMOTE_PROVIDER name must be a
        // GdprProvider, or the cast throws when the presenter is built.
        MainPresenter(
            view = view,
            authenticator = get(),
            gdprProvider = get<ConsentRepository>(named("GDPR_REMOTE_PROVIDER")) as GdprProvider,
            updater = Updater(FirebaseRemoteConfig.getInstance(), versionCode),
            compatibility = get(),
            weatherProvider = get(),
            adsConfigurationProvider = get(),
            emtFavoritesMigrator = EmtFavoritesMigrator(prefs, "EMT_FAVORITES"),
            crtmFavoritesMigrator = CrtmFavoritesMigrator(prefs, "CRTM_FAVORITES")
        )
    }
}
