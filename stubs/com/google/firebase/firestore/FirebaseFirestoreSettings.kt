// Stand-in for firebase-firestore FirebaseFirestoreSettings (not served here): settings holder with no effect.
package com.google.firebase.firestore

class FirebaseFirestoreSettings private constructor() {
    class Builder {
        fun build(): FirebaseFirestoreSettings = FirebaseFirestoreSettings()
    }
}
