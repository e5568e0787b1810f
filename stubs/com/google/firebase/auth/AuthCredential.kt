// Stand-in for firebase-auth AuthCredential (not served here).
package com.google.firebase.auth

open class AuthCredential internal constructor(val provider: String)
