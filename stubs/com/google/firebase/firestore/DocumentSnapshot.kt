// Stand-in for firebase-firestore DocumentSnapshot (not served here): a copy of one stored document.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(private val stored: Map<String, Any?>?) {
    val metadata: SnapshotMetadata = SnapshotMetadata(isFromCache = false)

    /** The document's fields, or null when it does not exist. */
    val data: Map<String, Any>?
        @Suppress("UNCHECKED_CAST")
        get() = stored?.let { LinkedHashMap(it) as Map<String, Any> }

    fun exists(): Boolean = stored != null

    fun <T> toObject(valueType: Class<T>): T? = stored?.let { Values.toObject(it, valueType) }

    internal companion object {
        /** Reads "a" or a dotted path "a.b" into nested maps. */
        fun lookup(data: Map<String, Any?>, field: String): Any? {
            if (data.containsKey(field)) return data[field]
            var cur: Any? = data
            for (part in field.split('.')) {
                cur = (cur as? Map<*, *>)?.get(part) ?: return null
            }
            return cur
        }
    }
}
