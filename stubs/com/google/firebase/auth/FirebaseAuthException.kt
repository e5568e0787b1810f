// Stand-in for firebase-auth FirebaseAuthException and the subclasses the app catches (not served here).
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, detailMessage: String) : FirebaseException(detailMessage)

open class FirebaseAuthUserCollisionException(code: String, detailMessage: String) :
    FirebaseAuthException(code, detailMessage)

open class FirebaseAuthInvalidUserException(code: String, detailMessage: String) :
    FirebaseAuthException(code, detailMessage)

open class FirebaseAuthRecentLoginRequiredException(code: String, detailMessage: String) :
    FirebaseAuthException(code, detailMessage)
