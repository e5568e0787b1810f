// Stand-in for firebase-auth GoogleAuthProvider (not served here): builds a credential that cannot sign in here.
package com.google.firebase.auth

class GoogleAuthProvider private constructor() {
    companion object {
        @JvmStatic
        fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com")
    }
}
