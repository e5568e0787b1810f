// Stand-in for firebase-firestore CollectionReference (not served here).
package com.google.firebase.firestore

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {

    val path: String get() = collectionPath

    val id: String get() = collectionPath.substringAfterLast('/')

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, "$collectionPath/${documentPath.trim('/')}")
}
