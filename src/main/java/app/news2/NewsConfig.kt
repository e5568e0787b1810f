/*
 * Central settings for the news module: it identifies the running transit app from the package
 * name, then derives from it the server paths, image URLs, notification color and icon. Only the
 * five apps in apps are supported, and every lookup throws IllegalArgumentException for any other
 * app. URLs read cdnBaseUrl each time a method runs, so a new value applies to later calls only.
 */
package app.news2

import android.content.Context
import com.torravel.submodulenews.R
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.BarcelonaTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.MadridTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.SanDiegoTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.TallinnTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.ZaragozaTransit

object NewsConfig {

    /** The news server; the app sets it from its settings (news_base_url) at start. */
    var cdnBaseUrl = "https://news-cdn.example"

    /**
     * The apps that getCurrentApp can return; keep this list in step with the when branches below,
     * which each list these same five.
     */
    private val apps = listOf(
        MadridTransit,
        BarcelonaTransit,
        ZaragozaTransit,
        TallinnTransit,
        SanDiegoTransit,
    )

    /**
     * Meant to run at start: it throws IllegalArgumentException when the
     * news_app_path_prefix_for_manifest resource differs from this app's notifications path, e.g.
     * the Madrid app needs it to equal /mbc-notifications.
     */
    fun validateConfig(context: Context) {
        val prefix = getNotificationsPath(getCurrentApp(context))

        require(context.getString(R.string.news_app_path_prefix_for_manifest) == prefix) {
            "Please configure News Module string news_app_path_prefix_for_manifest to match $prefix in app module for proper deeplinking"
        }
    }

    /**
     * Strips one leading slash so that the join with the base URL's trailing slash leaves a single
     * one, e.g. for Barcelona, imagePath /img/a.png becomes cdnBaseUrl +
     * /bcn-notifications/img/a.png.
     */
    fun buildImageUrl(context: Context, imagePath: String) : String {
        val baseUrl = getBaseUrl(getCurrentApp(context))
        val relativePath = imagePath.removePrefix("/")

        return baseUrl + relativePath
    }

    /**
     * cdnBaseUrl is joined directly to a path that starts with a slash, so it should not end in
     * one itself.
     */
    fun getBaseUrl(companyApp : CompanyApp) : String = when(companyApp) {
        BarcelonaTransit -> cdnBaseUrl + getNotificationsPath(companyApp) + "/"
        MadridTransit -> cdnBaseUrl + getNotificationsPath(companyApp) + "/"
        ZaragozaTransit -> cdnBaseUrl + getNotificationsPath(companyApp) + "/"
        TallinnTransit -> cdnBaseUrl + getNotificationsPath(companyApp) + "/"
        SanDiegoTransit -> cdnBaseUrl + getNotificationsPath(companyApp) + "/"
        else -> throw IllegalArgumentException("This app requires specific configuration to handle deeplinks")
    }

    fun getNativeNotificationsUrl(companyApp : CompanyApp) : String = when(companyApp) {
        BarcelonaTransit -> getBaseUrl(companyApp) + "native_notifications.json"
        MadridTransit -> getBaseUrl(companyApp) + "native_notifications.json"
        ZaragozaTransit -> getBaseUrl(companyApp) + "native_notifications.json"
        TallinnTransit -> getBaseUrl(companyApp) + "native_notifications.json"
        SanDiegoTransit -> getBaseUrl(companyApp) + "native_notifications.json"
        else -> throw IllegalArgumentException("This app requires specific configuration to handle deeplinks")
    }

    /**
     * Each path starts with a slash and has none at the end; getBaseUrl adds the trailing one.
     */
    fun getNotificationsPath(companyApp : CompanyApp) : String = when(companyApp) {
        BarcelonaTransit -> "/bcn-notifications"
        MadridTransit -> "/mbc-notifications"
        ZaragozaTransit -> "/zgz-notifications"
        TallinnTransit -> "/tnn-notifications"
        SanDiegoTransit -> "/sdo-notifications"
        else -> throw IllegalArgumentException("This app requires specific configuration to handle deeplinks")
    }

    fun getColorRes(context: Context): Int = when(getCurrentApp(context)) {
        BarcelonaTransit -> R.color.news_color_barcelona
        MadridTransit -> R.color.news_color_madrid
        ZaragozaTransit -> R.color.news_color_zaragoza
        TallinnTransit -> R.color.news_color_tallinn
        SanDiegoTransit -> R.color.news_color_san_diego
        else -> throw IllegalArgumentException("Color not yet configured")
    }

    fun getIconRes(context: Context): Int = when(getCurrentApp(context)) {
        BarcelonaTransit -> R.drawable.ic_news_barcelona
        MadridTransit -> R.drawable.ic_news_madrid
        ZaragozaTransit -> R.drawable.ic_news_zaragoza
        TallinnTransit -> R.drawable.ic_news_tallinn
        SanDiegoTransit -> R.drawable.ic_news_san_diego
        else -> throw IllegalArgumentException("Icon not yet configured")
    }

    /**
     * Drops a trailing .debug so that debug builds map to the release entry, then requires an
     * exact package match, unlike the prefix match in CompanyAppResolver.
     */
    fun getCurrentApp(context: Context) : CompanyApp {
        val currentPackageName = context.packageName.removeSuffix(".debug")

        return apps.firstOrNull { it.packageName == currentPackageName }
            ?: throw IllegalArgumentException("This app requires specific configuration to handle deeplinks")
    }
}
