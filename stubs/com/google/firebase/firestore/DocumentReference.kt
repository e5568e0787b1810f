// Stand-in for firebase-firestore DocumentReference (not served here): reads and writes one document of the in-process store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(firestore, "$path/${collectionPath.trim('/')}")

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    /** Every document lives in process memory, so each source gives the same answer. */
    fun get(source: Source): Task<DocumentSnapshot> = get()

    fun set(data: Any): Task<Void> {
        val stored = Values.toStoredMap(data)
        LocalStore.write(path) { stored }
        return done()
    }

    fun set(data: Any, options: SetOptions): Task<Void> {
        val stored = Values.toStoredMap(data)
        // Merge replaces whole top-level fields, whereas Firestore also merges nested maps.
        LocalStore.write(path) { old -> if (options.merge && old != null) old + stored else stored }
        return done()
    }

    /**
     * A dotted key such as "a.b" stays one top-level key, whereas Firestore updates the nested
     * field.
     */
    fun update(data: Map<String, Any?>): Task<Void> {
        val changes = Values.toStoredMap(data)
        var missing = false
        LocalStore.write(path) { old ->
            if (old == null) { missing = true; null } else old + changes
        }
        return if (missing) {
            Tasks.forException(
                FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
            )
        } else done()
    }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        val map = LinkedHashMap<String, Any?>()
        map[field] = value
        var i = 0
        // A trailing unpaired argument is dropped, whereas Firestore throws.
        while (i + 1 < moreFieldsAndValues.size) {
            map[moreFieldsAndValues[i].toString()] = moreFieldsAndValues[i + 1]
            i += 2
        }
        return update(map)
    }

    fun delete(): Task<Void> {
        LocalStore.write(path) { null }
        return done()
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        LocalStore.watchDocument(path) { listener.onEvent(snapshot(), null) }

    private fun snapshot() = DocumentSnapshot(LocalStore.read(path))

    private fun done(): Task<Void> = Tasks.forResult(null)

    override fun equals(other: Any?) = other is DocumentReference && other.path == path
    override fun hashCode() = path.hashCode()
}
