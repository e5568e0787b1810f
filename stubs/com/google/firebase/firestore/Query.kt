// Stand-in for firebase-firestore Query (not served here): equality filters over the in-process store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val equalities: List<Pair<String, Any?>>,
) {

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, equalities + (field to Values.normalize(value)))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        LocalStore.watchCollection(collectionPath) { listener.onEvent(snapshot(), null) }

    private fun snapshot(): QuerySnapshot {
        val docs = LocalStore.readCollection(collectionPath)
            .filter { (_, data) -> equalities.all { (field, value) -> DocumentSnapshot.lookup(data, field) == value } }
            .map { (path, data) -> DocumentSnapshot(DocumentReference(firestore, path), data) }
        return QuerySnapshot(this, docs)
    }
}
