// Stand-in for firebase-auth GetTokenResult (not served here).
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?)
