// Stand-in for firebase-firestore FirebaseFirestoreException (not served here).
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {
    enum class Code { OK, UNKNOWN, NOT_FOUND, UNAVAILABLE }
}
