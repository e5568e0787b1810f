// Stand-in for firebase-firestore DocumentSnapshot (not served here): a copy of one stored document.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val stored: Map<String, Any?>?,
) {
    val id: String get() = reference.id

    val metadata: SnapshotMetadata = SnapshotMetadata(isFromCache = false, hasPendingWrites = false)

    /** The document's fields, or null when it does not exist. */
    val data: Map<String, Any>?
        @Suppress("UNCHECKED_CAST")
        get() = stored?.let { LinkedHashMap(it) as Map<String, Any> }

    fun exists(): Boolean = stored != null

    operator fun get(field: String): Any? = stored?.let { lookup(it, field) }

    fun getString(field: String): String? = get(field) as String?

    fun getBoolean(field: String): Boolean? = get(field) as Boolean?

    fun getLong(field: String): Long? = (get(field) as Number?)?.toLong()

    fun getDouble(field: String): Double? = (get(field) as Number?)?.toDouble()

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
