// Stand-in for firebase-firestore CollectionReference (not served here).
package com.google.firebase.firestore

/**
 * Lacks Firestore's add and auto-ID document().
 */
class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, "$collectionPath/${documentPath.trim('/')}")
}
