// Stand-in for firebase-auth AuthResult (not served here).
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
