// Stand-in for firebase-firestore FirebaseFirestore (not served here): entry point to an in-process store.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, collectionPath.trim('/'))

    /** Settings have no effect on the in-process store. */
    fun setFirestoreSettings(settings: FirebaseFirestoreSettings) {}

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}
