// Stand-in for firebase-firestore FirebaseFirestore (not served here): entry point to an in-process store.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {

    private var settings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, collectionPath.trim('/'))

    fun getFirestoreSettings(): FirebaseFirestoreSettings = settings

    fun setFirestoreSettings(settings: FirebaseFirestoreSettings) {
        this.settings = settings
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}
