// Stand-in for firebase-dynamic-links DynamicLink and its builders (not served here): builds a plain Uri from what was given.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DynamicLink internal constructor(val uri: Uri) {

    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null

        // The plain link carries no parameters, so these are not kept.
        fun setAndroidParameters(parameters: AndroidParameters): Builder = this
        fun setGoogleAnalyticsParameters(parameters: GoogleAnalyticsParameters): Builder = this
        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters): Builder = this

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

    class AndroidParameters internal constructor() {
        class Builder(packageName: String) {
            var minimumVersion: Int = 0
            fun build() = AndroidParameters()
        }
    }

    class GoogleAnalyticsParameters internal constructor() {
        class Builder {
            var source: String? = null
            var medium: String? = null
            var campaign: String? = null
            fun build() = GoogleAnalyticsParameters()
        }
    }

    class SocialMetaTagParameters internal constructor() {
        class Builder {
            var title: String? = null
            var description: String? = null
            var imageUrl: Uri? = null
            fun build() = SocialMetaTagParameters()
        }
    }
}
