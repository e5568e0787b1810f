// Stand-in for firebase-dynamic-links Kotlin entry point on com.google.firebase.Firebase (not served here).
package com.google.firebase.dynamiclinks

import com.google.firebase.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
