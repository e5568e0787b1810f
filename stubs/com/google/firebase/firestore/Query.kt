// Stand-in for firebase-firestore Query (not served here): equality filters over the in-process store.
package com.google.firebase.firestore


open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val equalities: List<Pair<String, Any?>>,
) {

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, equalities + (field to Values.normalize(value)))

    /**
     * The listener's error argument is always null here, whereas real Firestore can pass an
     * exception instead of a snapshot.
     */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        LocalStore.watchCollection(collectionPath) { listener.onEvent(snapshot(), null) }

    private fun snapshot(): QuerySnapshot {
        val docs = LocalStore.readCollection(collectionPath)
            .filter { (_, data) -> equalities.all { (field, value) -> DocumentSnapshot.lookup(data, field) == value } }
            .map { (_, data) -> DocumentSnapshot(data) }
        return QuerySnapshot(docs)
    }
}
