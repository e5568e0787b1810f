// Stand-in for firebase-firestore QuerySnapshot (not served here): the documents a query matched.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(
    val query: Query,
    val documents: List<DocumentSnapshot>,
) : Iterable<DocumentSnapshot> {

    val metadata: SnapshotMetadata = SnapshotMetadata(isFromCache = false, hasPendingWrites = false)

    fun isEmpty(): Boolean = documents.isEmpty()

    fun size(): Int = documents.size

    override fun iterator(): Iterator<DocumentSnapshot> = documents.iterator()
}
