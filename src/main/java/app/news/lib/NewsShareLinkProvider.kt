/*
 * Turns a news item into a shareable short link through Firebase Dynamic Links, and remembers each
 * link per item. share checks the cache first, then looks up the current app. It builds the
 * request from three per-app lookups: the item's web page, the link domain and the minimum Android
 * version. The request is awaited on the IO dispatcher, and a link is stored before it is
 * returned. Any exception while building or awaiting the request becomes a Failure.
 */
package app.news.lib

import android.content.Context
import android.net.Uri
import app.news.NewsItemSharer
import app.news.model.NativeNewsUiItem
import app.news2.NewsConfig
import com.torravel.submodulenews.R
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import result.Failure
import result.Result
import result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Log2
import java.util.concurrent.ConcurrentHashMap

class NewsShareLinkProvider(val context: Context) : NewsItemSharer {

    /**
     * Keyed by the item itself, so sharing an item that compares equal again returns the stored
     * link without a network request. It is a concurrent map because share runs on IO dispatcher
     * threads.
     */
    private val shortLinkCache: MutableMap<NativeNewsUiItem, String> = ConcurrentHashMap()

    /**
     * Only the listed apps have a link domain, and any other app throws.
     */
    private fun getDynamicLinkDomain(companyApp: CompanyApp): String {
        return when (companyApp) {
            CompanyApp.BarcelonaTransit -> "https://appbarcelona.page.link"
            CompanyApp.MadridTransit -> "https://madridmetrobuscercanias.page.link"
            CompanyApp.ZaragozaTransit -> "https://zaragozabtc.page.link"
            CompanyApp.TallinnTransit -> "https://tallinnapp.page.link"
            CompanyApp.SanDiegoTransit -> "https://sandiegotrolleybus.page.link"
            else -> throw IllegalArgumentException("This app requires specific configuration to handle deeplinks")
        }
    }


    /**
     * The slug goes in as the sl query parameter, so slug "abc" gives the base URL followed by
     * news_and_alerts.html?sl=abc.
     */
    private fun buildNewsUri(companyApp: CompanyApp, slug: String) =
        Uri.parse("${NewsConfig.getBaseUrl(companyApp)}news_and_alerts.html?sl=$slug")

    // Minimum app version code able to open the dynamic link
    private fun getMinVersionCode(companyApp: CompanyApp): Int {
        return when (companyApp) {
            CompanyApp.BarcelonaTransit -> 230035
            CompanyApp.MadridTransit -> 2150093
            CompanyApp.ZaragozaTransit -> 260051
            CompanyApp.TallinnTransit -> 90030
            CompanyApp.SanDiegoTransit -> 130046
            else -> throw IllegalArgumentException("This app requires specific configuration to handle deeplinks")
        }
    }

    override suspend fun share(item: NativeNewsUiItem): Result<String, String> = withContext(Dispatchers.IO) {
        shortLinkCache[item]?.let { return@withContext Success(value = it) }
        val app = NewsConfig.getCurrentApp(context)
        try {
            // The builder block runs when the request is created, so an unsupported app throws
            // here and is caught below instead of reaching the caller.
            val task = Firebase.dynamicLinks.shortLinkAsync {
                link = buildNewsUri(app, item.slug)
                domainUriPrefix = getDynamicLinkDomain(app)

                androidParameters(app.packageName) {
                    minimumVersion = getMinVersionCode(app)
                }
                googleAnalyticsParameters {
                    source = "news"
                    medium = "link"
                    campaign = "shareNews"
                }
                socialMetaTagParameters {
                    title = item.title
                    description = context.getString(R.string.news_share_description)
                    imageUrl = Uri.parse(item.imageUrl)
                }
            }

            val shortLink = task.await()
            logging.Log2.instance.log("Preview: ${shortLink.previewLink}")
            logging.Log2.instance.log("ShortLink: ${shortLink.shortLink}")

            // Only successful links are cached, so a failed share is tried again in full next
            // time.
            shortLinkCache[item] = shortLink.shortLink.toString()

            Success(value = shortLink.shortLink.toString())
        } catch (error: Exception) {
            // Every exception becomes a text error, including the unsupported-app case.
            Failure(error = "Link Error: ${error.localizedMessage}")
        }
    }
}
