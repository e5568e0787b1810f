// Stand-in for firebase-dynamic-links DynamicLink and its builders (not served here): builds a plain Uri from what was given.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DynamicLink internal constructor(val uri: Uri) {

    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        internal var androidParameters: AndroidParameters? = null
        internal var googleAnalyticsParameters: GoogleAnalyticsParameters? = null
        internal var socialMetaTagParameters: SocialMetaTagParameters? = null

        fun setAndroidParameters(parameters: AndroidParameters): Builder = apply { androidParameters = parameters }
        fun setGoogleAnalyticsParameters(parameters: GoogleAnalyticsParameters): Builder =
            apply { googleAnalyticsParameters = parameters }
        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters): Builder =
            apply { socialMetaTagParameters = parameters }

        /** The link itself (no link service here), or the domain prefix when no link was set. */
        fun buildDynamicLink(): DynamicLink =
            DynamicLink(link ?: Uri.parse(domainUriPrefix ?: throw IllegalArgumentException("No link or domainUriPrefix set")))

        /** Completes at once with the plain link as both short and preview link. */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val uri = buildDynamicLink().uri
            return Tasks.forResult(object : ShortDynamicLink {
                override val shortLink: Uri? = uri
                override val previewLink: Uri? = uri
            })
        }
    }

    class AndroidParameters internal constructor(val packageName: String, val minimumVersion: Int) {
        class Builder(private val packageName: String) {
            var minimumVersion: Int = 0
            fun build() = AndroidParameters(packageName, minimumVersion)
        }
    }

    class GoogleAnalyticsParameters internal constructor(val source: String?, val medium: String?, val campaign: String?) {
        class Builder {
            var source: String? = null
            var medium: String? = null
            var campaign: String? = null
            fun build() = GoogleAnalyticsParameters(source, medium, campaign)
        }
    }

    class SocialMetaTagParameters internal constructor(val title: String?, val description: String?, val imageUrl: Uri?) {
        class Builder {
            var title: String? = null
            var description: String? = null
            var imageUrl: Uri? = null
            fun build() = SocialMetaTagParameters(title, description, imageUrl)
        }
    }
}
