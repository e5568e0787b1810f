/*
 * Opens a news article from a Firebase Dynamic Link and then closes itself. onCreate shows themed
 * Compose content and asks Firebase for the link in the launch intent. parseDeepLink accepts the
 * link only if it contains the current app's base URL and has an "sl" query parameter, and a match
 * starts the native news detail screen with that slug. If getting the link fails, onTaskFailure
 * relaunches the app's launch activity instead. Every path ends in finish().
 */
package com.torravel.submodulenews.lib.ui

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.news2.NewsConfig
import com.google.firebase.Firebase
import com.google.firebase.dynamiclinks.dynamicLinks
import logging.Log2
import app.news.ComposableContent
import app.news.ui3.NewsDeepLinkSingletons
import org.koin.android.ext.android.inject
import result.Failure
import result.Result
import result.Success

class NewsDeepLinkActivity : AppCompatActivity() {

    private val themeProvider : ComposableContent by inject()

    /**
     * Returns Success with the "sl" value, or a Failure message naming both the base URL and the
     * link. The test is a plain substring check, so the base URL may appear anywhere in the link's
     * text. A link with the right base URL and "?sl=abc" gives Success("abc"); the same link
     * without "sl" falls through to Failure.
     */
    private fun parseDeepLink(linkUri: Uri): Result<String, String> {
        val baseUrl = NewsConfig.getBaseUrl(NewsConfig.getCurrentApp(this))
        Log2.e2("BaseUrl: $baseUrl")
        if (linkUri.toString().contains(baseUrl)) {
            val slug = linkUri.getQueryParameter("sl")
            if (slug != null) {
                Log2.e2("NewsDeepLinkActivity slug: $slug")
                return Success(slug)
            }
        }
        return Failure("Not matching app baseUrl $baseUrl -> $linkUri")
    }

    /**
     * Invoked when an exception is thrown during an asynchronous operation
     * Restarts the app.
     *
     * @param exception the **Exception** thrown during an asynchronous operation
     */
    private fun onTaskFailure(exception: Exception) {
        Log2.w(exception.localizedMessage + " ", exception)
        val i =
            packageManager.getLaunchIntentForPackage(packageName)
        startActivity(i)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            themeProvider.Content(NewsDeepLinkSingletons.defaultContent)
        }

        Log2.e2("NewsDeepLinkActivity onCreate")
        Log2.e2("Uir: ${intent.data}")
        // Both listeners are registered with this activity as their scope, so they are removed if
        // the activity stops before the task completes.
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData -> // Get deep link from result (may be null if no link is found)
                if (pendingDynamicLinkData == null) {
                    finish()
                    return@addOnSuccessListener
                }
                val deepLink = pendingDynamicLinkData.link
                deepLink?.let { url ->
                    Log2.e2("DeepLink received: $url")
                    val parseResult = parseDeepLink(url)
                    if(parseResult is Success) {
                        val slugToUse = parseResult.value
                        NativeNewsDetailActivity.startWithBackStackFromOtherOrigin(this, slugToUse)
                    }
                    // Failure is only logged, and finish() below still runs for both outcomes, so
                    // the screen never stays open.
                    if(parseResult is Failure)
                        Log2.i(parseResult.error)
                    finish()
                } ?: finish()
            }
            .addOnFailureListener(this) { e -> onTaskFailure(e) }
    }

    override fun onDestroy() {
        super.onDestroy()

        Log2.e2("NewsDeepLinkActivity onDestroy")
    }
}
