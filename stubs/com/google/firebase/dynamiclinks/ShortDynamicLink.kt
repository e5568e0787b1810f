// Stand-in for firebase-dynamic-links ShortDynamicLink (not served here).
package com.google.firebase.dynamiclinks

import android.net.Uri

interface ShortDynamicLink {
    val shortLink: Uri?
    val previewLink: Uri?
}
