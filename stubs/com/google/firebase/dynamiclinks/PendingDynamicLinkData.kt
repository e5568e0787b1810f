// Stand-in for firebase-dynamic-links PendingDynamicLinkData (not served here).
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData internal constructor(val link: Uri?)
